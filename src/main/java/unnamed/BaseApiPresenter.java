/*
 * Turns a raw network response string into RxJava emissions for presenters. Every overload ends in
 * the static five-argument emitResponse. It reads a state code from the response. For state 200 it
 * emits the raw content string, a list entity or a single entity, then completes. Any other state
 * goes through a filter that can absorb it before an ApiException is raised. The constructor has
 * the application's API component inject apiService.
 */
package unnamed;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.RespCommonFilterProcessUtil;
import com.solvozo.solvozo.common.Util.RespCommonUtil;
import com.solvozo.solvozo.common.Util.RespEntityUtil;

import io.reactivex.ObservableEmitter;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * 提供网络请求结果发射器处理
 *
 */
public class BaseApiPresenter {

    @Inject
    protected ApiRequester apiService;

    public BaseApiPresenter() {
        // Injection runs in the base constructor, so apiService is already set when any subclass
        // constructor body executes.
        HKApplication.getInstance().getApiComponent().injectTarget(this);
    }

    /**
     * 网络请求异步结果处理
     *
     * @param emitter 发射器
     * @param result  网络请求结果
     */
    protected void emitResponse(ObservableEmitter emitter, String result) throws JSONException {
        // isRawMessage is true here, so the content string is emitted and the null class is never
        // read.
        emitResponse(emitter, result, null, false, true);
    }

    /**
     * 网络请求异步结果处理
     *
     * @param emitter 发射器
     * @param result  网络请求结果
     * @param cls     泛型元素
     */
    protected void emitResponse(ObservableEmitter emitter, String result, Class cls) throws JSONException {
        // isList and isRawMessage are both false, so one entity of type cls is parsed.
        emitResponse(emitter, result, cls, false, false);
    }

    /**
     * 网络请求异步结果处理
     *
     * @param emitter 发射器
     * @param result  网络请求结果
     * @param cls     泛型元素
     * @param isList  是否为list泛型元素
     */
    protected void emitResponse(ObservableEmitter emitter, String result, Class cls, boolean isList) throws JSONException {
        emitResponse(emitter, result, cls, isList, false);
    }

    /**
     * 网络请求异步结果处理
     *
     * @param emitter      发射器
     * @param result       网络请求结果
     * @param cls          泛型元素
     * @param isList       是否为list泛型元素
     * @param isRawMessage 是否返回String格式
     */
    public static void emitResponse(ObservableEmitter emitter, String result, Class cls, boolean isList, boolean isRawMessage) throws JSONException {

        int state = RespCommonUtil.getState(result);
        // A disposed emitter receives nothing: no value, no completion and no error.
        if (!emitter.isDisposed()) {
            // 请求正常完成
            if (state == HttpURLConnection.HTTP_OK) {
                try {
                    // isRawMessage is checked first. With both flags true, the raw string is
                    // emitted rather than a list.
                    emitter.onNext(isRawMessage ? RespCommonUtil.getContentString(result) : isList ? RespEntityUtil.getListEntity(result, cls) : RespEntityUtil.getEntity(result, cls));
                    emitter.onComplete();
                } catch (Exception e) {
                    // Any parse failure becomes an ApiException with the data-error text and state
                    // 200. tryOnError does not throw if the stream has already ended.
                    emitter.tryOnError(new ApiException(HKApplication.getInstance().getString(R.string.request_error_data), state));
                }
            } else {
                // 错误处理
                if (!RespCommonFilterProcessUtil.doFilterResult(state, result)) {
                    // Reached only when the filter returns false. If it returns true, nothing is
                    // emitted and the stream neither completes nor errors.
                    emitter.tryOnError(new ApiException(RespCommonFilterProcessUtil.msgInfo(result), state));
                }
            }
        }
    }
}
