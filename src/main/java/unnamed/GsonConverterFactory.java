/*
 * Serves as a Retrofit converter factory for both directions of a call. Outgoing bodies are cast
 * to Map<String, String>, given the uid, companyId, dvc and deviceType fields, and written as a
 * UTF-8 form-urlencoded string. Incoming bodies are read whole and parsed with a Gson adapter for
 * the declared type. A BaseRsp result is then checked for the forced-logout states and for failure
 * before it is returned. Every converter the factory creates shares its one Gson instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;
import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that sends request parameters form-urlencoded and parses responses with Gson.
 */

public class GsonConverterFactory extends Converter.Factory {
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
    private static final String TAG = "GsonConverterFactory";

    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // TypeToken.get keeps the full Type Retrofit asks for, so generic response classes keep
        // their type arguments.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The type and annotations are ignored: every body handled by this converter is treated as
        // a Map<String, String>.
        return new RequestBodyConverter<>(gson);
    }

    static class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        /**
         * The declared charset matches DEFAULT_PARAMS_ENCODING, which both encodes the values and
         * turns the string into bytes.
         */
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");

        private Gson gson;

        RequestBodyConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            return (RequestBody) toRequestBody(value);
        }

        public RequestBody toRequestBody(T value) throws IOException {
            // A body that is not a Map throws ClassCastException here, before encodeParams runs,
            // so it is not wrapped in IllegalStateException.
            return (RequestBody) RequestBody.create(MEDIA_TYPE, encodeParams((Map<String, String>) value, gson));
        }
    }

    // Adds the common parameters and encodes all of them as a form body; throws on any failure.
    private static byte[] encodeParams(Map<String, String> params, Gson gson) {
        try {
            // Any exception in this block, such as from a missing user, is logged below and
            // rethrown with its cause.
            String uid = HKApplication.getInstance().getUser_2().getId();
            // The caller's uid entry is replaced only when the current user has a non-empty id;
            // otherwise whatever the caller put stays.
            if (StringUtil.isNotEmpty(uid)) {
                params.put("uid", uid);
            }
            // companyId and deviceType are fixed values that overwrite any caller entries, and dvc
            // carries the application's device id on every request.
            params.put("companyId", "1");
            params.put("dvc", HKApplication.getInstance().getDeviceId_2());
            params.put("deviceType", "2");

            Log.json("HTTP REQUEST",gson.toJson(params));

            try {
                // After the puts above, the map holds at least companyId and deviceType, so this
                // branch is always taken.
                if (!params.isEmpty()) {
                    StringBuffer urlParams = new StringBuffer();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Only values are URL-encoded, not keys, and the order follows HashMap
                        // iteration. For example, uid 7 and content "a b" encode as
                        // uid=7&content=a+b. A null value throws, and the catch below rethrows
                        // it with its cause.
                        urlParams.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), DEFAULT_PARAMS_ENCODING)).append("&");
                    }
                    // Drops the trailing separator, so a=1&b=2& becomes a=1&b=2.
                    urlParams.deleteCharAt(urlParams.length() - 1);
                    Log.d("URL===",urlParams.toString());
                    return urlParams.toString().getBytes(DEFAULT_PARAMS_ENCODING);
                }
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
        } catch (Exception ex) {
            Log.e(TAG, android.util.Log.getStackTraceString(ex));
            // The original exception is kept as the cause, so the code that invoked the converter
            // still sees it.
            throw new IllegalStateException("Failed to encode request parameters", ex);
        }
        return null;
    }

    static final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> typeAdapter;

        ResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
            this.typeAdapter = typeAdapter;
            this.gson = gson;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return readResponse(value);
        }

        public T readResponse(ResponseBody value) throws IOException {
            try {
                try {
                    // string() reads the whole body into memory and consumes it; all parsing works
                    // from this text.
                    String resultStr = value.string();
                    T result = typeAdapter.fromJson(resultStr);

                    // Only BaseRsp results have their state checked; any other type is returned
                    // exactly as parsed.
                    if (result instanceof BaseRsp) {
                        if (((BaseRsp) result).getState() == ResultCode.Login_Other.getCode()) {
                            // The broadcast goes out before the throw, so the forced-logout notice
                            // is sent even though the subscriber then receives a
                            // ProtocolException, which is an IOException.
                            HKApplication.getInstance().sendForceOutBroadcast(ResultCode.Login_Other.getCode());
                            throw new ProtocolException("被抢登");
                        }

                        if (((BaseRsp) result).getState() == ResultCode.Login_BlackList.getCode()) {
                            HKApplication.getInstance().sendForceOutBroadcast(ResultCode.Login_BlackList.getCode());
                            throw new ProtocolException("密码已失效");
                        }

                        // This check runs after the two forced-logout checks, so states 407 and
                        // 408 never surface as ApiException; any other unsuccessful state does,
                        // with the server message and state.
                        if (!((BaseRsp) result).isSuccess()) {
                            throw new ApiException(((BaseRsp) result).getMsg(),((BaseRsp) result).getState());
                        }
                    }

                    return result;

                } catch (JsonSyntaxException | MalformedJsonException | UnsupportedEncodingException e) {
                    ToastManager.INSTANCE.showTextToast("数据错误");
                    throw e;
                }
            } finally {
                // Closes the body on every path, including each throw above.
                value.close();
            }
        }

    }
}
