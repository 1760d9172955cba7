package ads;

import android.view.View;

/**
 * Holds the views of a banner slot. The ad binds itself into them; once it shows, the holder tells its
 * TrackerHub.
 */
public abstract class AdHolder {
    public View view;
    public ViewEventData holderData;
    protected TrackerHub callback;

    /**
     * initView runs inside the constructor, before subclass fields are set, and before the
     * visibility is applied. view must not be null.
     */
    public AdHolder(TrackerHub callback, View view, boolean show) {
        this.callback = callback;
        this.view = view;
        initView();
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public abstract void initView();

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public void showIfReady() {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the bound ad data only; the view stays as it is.
     */
    public void recycle() {
        holderData = null;
    }
}
