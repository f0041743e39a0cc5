/*
 * Builds the list of recording types offered when choosing playback search parameters, pairing
 * each type code with its localized label from the app resources.
 */
package com.taltalia.eye.play.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.SelectPlaybackSearchParamContract;
import com.taltalia.eye.publico.entity.TypeBaseItem;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;

public class SelectPlaybackSearchParamModel extends BaseModel implements SelectPlaybackSearchParamContract.Model {

    /**
     * Index-aligned with VIDEO_TYPE_STR_ID_DATA: code 255 at index 0 pairs with the all-recordings
     * label, and each later code pairs with the label at the same index.
     */
    private static int[] VIDEO_TYPE_DATE = {
            255,/*查询全部录像*/
            0,
            1,
            2
    };

    private static int[] VIDEO_TYPE_STR_ID_DATA = {
            R.string.key_alarm_all,
            R.string.key_schedule,
            R.string.taltalia_key_manual,
            R.string.key_alarm
    };

    @Override
    public ArrayList<TypeBaseItem> getVideoTypeList() {
        ArrayList<TypeBaseItem> list = new ArrayList<>();
        // Both arrays must keep the same length, because the loop bounds come from the first array
        // while it indexes into the second.
        for (int i = 0; i < VIDEO_TYPE_DATE.length; i++) {
            list.add(new TypeBaseItem(VIDEO_TYPE_DATE[i], QvBaseApp.getInstance().getString(VIDEO_TYPE_STR_ID_DATA[i])));
        }
        return list;
    }
}
