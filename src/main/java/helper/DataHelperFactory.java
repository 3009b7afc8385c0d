package helper;

import android.content.Context;

/**
 * Creates the delivery screen's data helper.
 */
public final class DataHelperFactory {

    /**
     * The constructor is private so the class is used only through create.
     */
    private DataHelperFactory() {
    }

    /**
     * The context is not used. Every call returns a new helper.
     */
    public static DataHelper create(Context context) {
        return new DataHelper();
    }
}
