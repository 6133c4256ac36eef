/*
 * Ties one fragment to an action bar tab. Selecting the tab adds the fragment to
 * R.id.fragment_container, and unselecting it removes the fragment, both within the transaction
 * the action bar supplies.
 */
package com.uk.tsl.rfidxplorer.library;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

class FragmentTabListener implements ActionBar.TabListener
{

    private SherlockFragment fragment;

    public FragmentTabListener( SherlockFragment fragment )
    {
        this.fragment = fragment;

    }

    /**
     * Left empty, so a second tap on the active tab does not add the same fragment again.
     */
    @Override
    public void onTabReselected( ActionBar.Tab tab, FragmentTransaction transaction )
    {

    }

    @Override
    public void onTabSelected( ActionBar.Tab tab, FragmentTransaction transaction )
    {
        transaction.add( R.id.fragment_container, fragment );
    }

    @Override
    public void onTabUnselected( ActionBar.Tab tab, FragmentTransaction transaction )
    {
        transaction.remove( fragment );
    }

}
