/*
 * Supplies option lists for a playback search screen: a fixed stream type list with two entries
 * and a video type list read from the model.
 */
package com.taltalia.eye.play.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.SelectPlaybackSearchParamContract;
import com.taltalia.eye.publico.entity.TypeBaseItem;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;
import java.util.List;

public class SelectPlaybackSearchParamPresenter extends BasePresenter<SelectPlaybackSearchParamContract.Model, SelectPlaybackSearchParamContract.View> implements SelectPlaybackSearchParamContract.Presenter {
    private ArrayList<TypeBaseItem> mTypeList = new ArrayList<>();

    public SelectPlaybackSearchParamPresenter(SelectPlaybackSearchParamContract.Model model, SelectPlaybackSearchParamContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public List<TypeBaseItem> getStreamTypeList() {
        // Built fresh on each call: id 1 carries the main stream label and id 2 the substream
        // label, both read from app resources.
        List<TypeBaseItem> itemList = new ArrayList<>(2);
        itemList.add(new TypeBaseItem(1, QvBaseApp.getInstance().getString(R.string.key_main_code_stream)));
        itemList.add(new TypeBaseItem(2, QvBaseApp.getInstance().getString(R.string.key_video_encode_substream)));
        return itemList;
    }

    @Override
    public ArrayList<TypeBaseItem> getTypeList() {
        // Refills and returns the same list instance each time, so a list returned earlier changes
        // to the model's current types.
        mTypeList.clear();
        mTypeList.addAll(getM().getVideoTypeList());
        return mTypeList;
    }
}
