/*
 * Gives every screen the same start-up order: super.onCreate, then the subclass's own
 * setContentView(), then action bar visibility and the Up arrow, taken from the subclass's flags.
 * Up is handled by starting the class named first in getParentClassNamesArray() with CLEAR_TOP, so
 * an existing parent instance comes back to the top instead of a new copy being stacked.
 * Subclasses answer a fixed set of abstract questions instead of overriding lifecycle methods.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The base of every screen: the subclass supplies its content view, and this class shows the
 * action bar and its Up button, which opens the first of getParentClassNamesArray().
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before the action bar is touched, and subclasses that change the title do
        // so after this onCreate returns, as PhotoContentActivity does.
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() is null when the theme has no action bar, and then the toolbar and
        // Up flags have no effect.
        if (actionBar != null) {
            if (isToolbarEnabled()) actionBar.show();
            else actionBar.hide();
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(titleResId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled, and only when the subclass says a parent exists; every
        // other item goes to the default handling.
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            try {
                // Class.forName needs a fully qualified name, which is why subclasses return
                // getName() values; an empty array throws ArrayIndexOutOfBoundsException here.
                Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            } catch (ClassNotFoundException e) {
                // An unknown class name is only logged, and the item then falls through to the
                // default handling below.
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** The ads' hook; the ad network itself is a stand-in (stubs/AdLoader). */
    public void onDelayedAdLoad() {
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    /** Tells whether the app's theme setting (R.string.app_theme) is the named one. */
    public static final class ThemeChecker {
        public boolean isTheme(Context context, String theme) {
            // Comparison is exact and case-sensitive, and a null theme throws
            // NullPointerException.
            return theme.equals(context.getString(R.string.app_theme));
        }
    }
}
