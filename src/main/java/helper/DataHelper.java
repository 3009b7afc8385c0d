package helper;

/**
 * The delivery screen's data helper: created and kept, nothing more is asked of it.
 */
public class DataHelper {
}
