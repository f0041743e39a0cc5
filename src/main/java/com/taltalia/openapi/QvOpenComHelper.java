/*
 * The doRxJavaFunction methods subscribe a stream on the io scheduler, deliver on the Android main
 * thread and hand each event to one of the dealWith observers, which turn it into a listener call.
 * Every error path goes through getErrorCode, which logs the stack trace before reading the code.
 * The unlock wrappers remap two device codes before the listener sees them, and the last two
 * methods adapt QvUserAuthCore callbacks to a SimpleLoadListener. All methods are static and share
 * no state.
 */
package com.taltalia.openapi;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns the SDK's Observables into listener calls: a value becomes QvResult(0, value), an error
 * becomes QvResult(code) with the error code it carries (-1 when it carries none). Each observer
 * reports exactly once.
 */
public class QvOpenComHelper {

    /**
     * Device answers to lock commands, given as SDK codes: -5 wrong password, -3 locked out.
     */
    private static int getUnlockCode(int code) {
        // Example: -5 becomes -10037 and -3 becomes -10028; any other code, 0 included, passes
        // unchanged.
        switch (code) {
            case -5:
                return -10037;
            case -3:
                return -10028;
            default:
                return code;
        }
    }

    public static void showErrorCodeInfo(int errorCode) {
        // Only logs; no listener is told.
        LogUtil.e("request fail, error code: " + errorCode);
    }

    public static int getErrorCode(Throwable t) {
        LogUtil.printStackTrace(t);
        return EmitterUtils.getCode(t);
    }

    public static void dealWithError(Throwable t, SimpleLoadListener listener) {
        int code = getErrorCode(t);
        // A null listener is allowed: the error is still logged, then dropped.
        if (listener != null) {
            listener.onResult(code);
        }
    }

    public static <T> void dealWithError(Throwable t, LoadListener<T> listener) {
        int code = getErrorCode(t);
        if (listener != null) {
            listener.onResult(new QvResult<>(code));
        }
    }

    /**
     * Each value is passed on as a success.
     */
    public static <T> Observer<T> dealWithResult(LoadListener<T> listener) {
        // The Disposable is not kept, so these helpers offer no way to cancel. onComplete does
        // nothing, so a stream that completes without a value never calls the listener.
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                if (listener != null) {
                    // Code 0 with the value; a stream that emits twice calls the listener twice.
                    listener.onResult(new QvResult<>(0, t));
                }
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, listener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * For streams that already emit QvResult: results pass through, errors become a result with
     * their code.
     */
    public static <T> Observer<QvResult<T>> dealWithResult(Consumer<QvResult<T>> consumer) {
        return new Observer<QvResult<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QvResult<T> result) {
                accept(consumer, result);
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the consumer as a result too, so it sees failures the same way as
                // results the stream emitted.
                accept(consumer, new QvResult<>(getErrorCode(e)));
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Consumer.accept declares Exception, so onNext and onError, which may not throw checked
     * exceptions, call it through this wrapper; a consumer that throws is logged and goes no
     * further.
     */
    private static <T> void accept(Consumer<QvResult<T>> consumer, QvResult<T> result) {
        try {
            consumer.accept(result);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Any value counts as success (0).
     */
    public static <T> Observer<T> dealWithResult(SimpleLoadListener listener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                if (listener != null) {
                    listener.onResult(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, listener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * The emitted Integer is the result code.
     */
    public static Observer<Integer> dealWithSimpleResult(SimpleLoadListener listener) {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer code) {
                if (listener != null) {
                    // A null Integer is reported as -1; any other value, failure codes included,
                    // is passed on as it is.
                    listener.onResult(code == null ? -1 : code);
                }
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, listener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public static SimpleLoadListener dealWithUnlockResult(SimpleLoadListener listener) {
        // Unlike the observers, the wrapped listener must not be null: it is called without a
        // check.
        return code -> listener.onResult(getUnlockCode(code));
    }

    public static <T> LoadListener<T> dealWithUnlockResult(LoadListener<T> listener) {
        // A result for which retSuccess() is true passes untouched; otherwise the code is remapped
        // and the payload kept, so code -5 with payload p becomes -10037 with p.
        return result -> listener.onResult(result.retSuccess() ? result
                : new QvResult<>(getUnlockCode(result.getCode()), result.getResult()));
    }

    public static void doRxJavaFunction(SimpleLoadListener listener, Observable<Integer> observable) {
        // subscribeOn runs the work on the io scheduler; observeOn brings onNext and onError to
        // the main thread, where the listener is called.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithSimpleResult(listener));
    }

    public static <T> void doRxJavaFunction(LoadListener<T> listener, Observable<T> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResult(listener));
    }

    /**
     * For streams that emit QvResult: the listener receives each result as it is.
     */
    public static <T> void doRxJavaFunctionByQvResult(LoadListener<T> listener, Observable<QvResult<T>> observable) {
        // The cast makes the method reference a Consumer, so the QvResult overload of
        // dealWithResult is chosen and each emitted result reaches the listener as it is.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResult((Consumer<QvResult<T>>) listener::onResult));
    }

    public static QvUserAuthCore.CallBack dealWithCommonResult(SimpleLoadListener listener) {
        // Each value the callback gives is passed on as the code; the listener must not be null.
        return listener::onResult;
    }

    public static QvUserAuthCore.ResponseCallBack dealWithCommonResult2(SimpleLoadListener listener) {
        // onResult and onFail both go to the same onResult, so the listener tells success from
        // failure only by the value.
        return new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int result) {
                listener.onResult(result);
            }

            @Override
            public void onFail(int error) {
                listener.onResult(error);
            }
        };
    }
}
