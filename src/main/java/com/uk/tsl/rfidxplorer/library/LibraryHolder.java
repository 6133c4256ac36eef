/*
 * An empty final class with no members; it holds no state and has no behaviour.
 */
package com.uk.tsl.rfidxplorer.library;

public final class LibraryHolder {
}
