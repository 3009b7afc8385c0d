package adapter;

import android.content.Context;

import java.util.List;

import model.ParticipantLoja;

/**
 * The stores' participants list: shown as the administrative one.
 */
public class ParticipantAdapterLoja extends ParticipantAdapterAdm {

    /**
     * The parent's wildcard list accepts this list, so rows bind as administrative ones.
     */
    public ParticipantAdapterLoja(List<ParticipantLoja> items, Context context) {
        super(items, context);
    }
}
