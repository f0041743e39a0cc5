/*
 * Gives subclasses protected instance methods that each forward unchanged to the static method of
 * the same name in QvOpenComHelper. Subclasses can then route an error, an Observable or a core
 * callback into a LoadListener or a SimpleLoadListener without naming that helper. The class keeps
 * no state, so these methods can be called in any order.
 */
package com.taltalia.openapi.base;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class QvBaseImpl {

    /**
     * The overload is chosen at compile time by the listener's static type, so a variable typed as
     * SimpleLoadListener comes here rather than to the generic version.
     */
    protected void dealWithError(Throwable t, SimpleLoadListener listener) {
        QvOpenComHelper.dealWithError(t, listener);
    }

    protected <T> Observer<T> dealWithResult(LoadListener<T> listener) {
        return QvOpenComHelper.dealWithResult(listener);
    }

    protected void doRxJavaFunction(SimpleLoadListener simpleLoadListener, Observable<Integer> observable) {
        QvOpenComHelper.doRxJavaFunction(simpleLoadListener, observable);
    }

    protected <T> void dealWithError(Throwable t, LoadListener<T> listener) {
        QvOpenComHelper.dealWithError(t, listener);
    }

    /**
     * T is fixed only by the call site, because the SimpleLoadListener argument carries no type.
     */
    protected <T> Observer<T> dealWithResult(SimpleLoadListener listener) {
        return QvOpenComHelper.dealWithResult(listener);
    }

    protected <T> void doRxJavaFunction(LoadListener<T> loadListener, Observable<T> observable) {
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    protected QvUserAuthCore.CallBack dealWithCommonResult(SimpleLoadListener loadListener) {
        return QvOpenComHelper.dealWithCommonResult(loadListener);
    }

    protected QvUserAuthCore.ResponseCallBack dealWithCommonResult2(SimpleLoadListener loadListener) {
        return QvOpenComHelper.dealWithCommonResult2(loadListener);
    }

    /**
     * Unlike the generic dealWithResult, this one is fixed to Observer<Integer>.
     */
    protected Observer<Integer> dealWithSimpleResult(SimpleLoadListener listener) {
        return QvOpenComHelper.dealWithSimpleResult(listener);
    }
}
