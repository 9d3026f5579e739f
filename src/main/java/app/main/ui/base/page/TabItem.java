package app.main.ui.base.page;

/** A clickable decoration of a guide page (BasePage.getItems). */
public final class TabItem {
    private TabItem() {
    }

    public interface Callback {
        void onClick();
    }
}
