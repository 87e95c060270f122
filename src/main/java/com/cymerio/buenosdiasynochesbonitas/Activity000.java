/*
 * Builds the launcher screen as a plain list of gallery titles and starts the matching gallery
 * when a row is tapped. The row position is the only link between a title and its screen. The
 * remaining overrides tell the base class that this screen shows a toolbar and has no Up target.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The home screen and launcher: one entry per gallery, labelled with its title. */
public class Activity000 extends AndromoActivity implements AdapterView.OnItemClickListener {
    /**
     * Entry i opens the screen titled TITLES[i], so adding a gallery means adding to both arrays
     * at the same position and keeping their lengths equal.
     */
    private static final Class<?>[] GALLERIES = {Gallery188987.class, Gallery188988.class};
    private static final int[] TITLES = {R.string.Gallery188987_activity_title, R.string.Gallery188988_activity_title};

    @Override
    protected void setContentView() {
        // Titles are resolved once, when the view is built, so the adapter holds plain strings in
        // TITLES order.
        String[] titles = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) titles[i] = getString(TITLES[i]);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes straight from the adapter, which was filled in TITLES order, so tapping
        // row 1 starts GALLERIES[1].
        ActivityLauncher.launch(this, new Intent(this, GALLERIES[position]));
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Home";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // With isParentReachable false the base class never reads this array, so it may be empty.
        return new String[0];
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
