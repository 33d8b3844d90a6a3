/*
 * Unwraps API responses into an RxJava emitter: error code "0" emits the data through onNext,
 * while any other code, including null, emits an ApiResultException carrying the message and code.
 */
package unnamed;

import com.wellatra.mvp.exception.ApiResultException;
import com.wellatra.base.mvp.v2.model.BaseResponse;

import io.reactivex.Emitter;
import io.reactivex.functions.Consumer;

public class ResponseConsumer<D> implements Consumer<BaseResponse<D>> {
    public Emitter<D> emitter;

    public ResponseConsumer(Emitter<D> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(BaseResponse<D> response) {
        if ("0".equals(response.getErrorCode())) {
            emitter.onNext(response.getData());
        } else {
            emitter.onError(new ApiResultException(response.getErrorMsg(), response.getErrorCode()));
        }
    }
}
