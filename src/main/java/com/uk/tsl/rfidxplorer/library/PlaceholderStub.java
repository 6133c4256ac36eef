/*
 * Empty package-private class that declares no fields or methods.
 */
package com.uk.tsl.rfidxplorer.library;

class PlaceholderStub {

}
