package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * Only tag and titleOptional are kept here. Their setters just store the value and trigger no
 * invalidate or UI refresh; everything else is left to subclasses.
 */
public abstract class ContextActionMode {

    public Object tag;

    public boolean titleOptional;

    /**
     * Return the tag object associated with this action mode as a whole.
     *
     * @return The tag object
     */
    public Object getTag() {
        return tag;
    }

    /**
     * If this is true line it up with window menu items.
     *
     * @return True if the action mode should line up with window menu items.
     */
    public boolean isTitleOptional() {
        return titleOptional;
    }

    /**
     * Finish and close this action mode. The action mode and its contextual UI will be invalidated and destroyed.
     */
    public abstract void finish();

    /**
     * Retrieves the current customView. If setCustomView has not been called or if the custom view has been cleared by setTitle
     * or setSubtitle returns null.
     *
     * @return The current custom view.
     */
    public abstract View getCustomView();

    /**
     * Returns the menu of actions that are available in this mode.
     *
     * @return The Menu of ActionMenuItems
     */
    public abstract Menu getMenu();

    /**
     * Return a MenuInflater for this action mode. Using this inflater will allow items in the menu to be assigned
     * click listeners and other functionaly as defined by the implementing framework.
     *
     * @return A MenuInflater that can be used to inflate action menu items
     */
    public abstract MenuInflater getMenuInflater();

    /**
     * Returns the current subtitle
     *
     * @return The current subtitle
     */
    public abstract CharSequence getSubtitle();

    /**
     * Returns the current title
     *
     * @return The current title
     */
    public abstract CharSequence getTitle();

    /**
     * Invalidate the action mode and refresh the menu content.
     */
    public abstract void invalidate();

    /**
     * Return whether the action mode UI is focusable for accessibility purposes.
     *
     * @return focusable whether this action mode is focusable
     */
    public abstract boolean isUiFocusable();

    /**
     * Associate a tag object with this action mode as a whole
     *
     * @param tag The tag to associate
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Sets a custom view
     *
     * @param view The custom view to set
     */
    public abstract void setCustomView(View view);

    /**
     * Set the action mode's subtitle string.
     *
     * @param resId The resource of the subtitle to set.
     */
    public abstract void setSubtitle(int resId);

    /**
     * Set the action mode's subtitle
     *
     * @param subtitle The subtitle to set.
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * Set the action mode's title resource
     *
     * @param resId The title resource to set
     */
    public abstract void setTitle(int resId);

    /**
     * Set the action mode's title.
     *
     * @param title The title to set
     */
    public abstract void setTitle(CharSequence title);

    /**
     * Only stores the flag. Subclasses decide how isTitleOptional affects layout.
     */
    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }


    /**
     * Each method receives the mode itself, so one callback can serve several modes and tell them
     * apart, for example by tag.
     */
    public interface ActionModeCallback {
        public boolean onCreateActionMode(ContextActionMode mode, Menu menu);

        public boolean onActionItemClicked(ContextActionMode mode, MenuItem item);

        public boolean onPrepareActionMode(ContextActionMode mode, Menu menu);

        public void onDestroyActionMode(ContextActionMode mode);
    }
}
