package unnamed

import com.wellatra.ke.login.request.CodeParam
import com.wellatra.ke.login.request.LoginParam
import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.LoginVo
import io.reactivex.Observable

/**
 * Repository for the login flow: user check, verification code and login. Each call may return
 * null instead of an Observable.
 */
abstract class LoginService : BaseRepository() {

    /**
     * 检查用户
     */
    abstract fun checkUser(codeParam: CodeParam): Observable<CheckUserVo>?

    /**
     * 发送验证码
     */
    abstract fun sendCode(codeParam: CodeParam): Observable<CodeVo>?

    /**
     * 登陆
     */
    abstract fun login(loginParam: LoginParam): Observable<LoginVo>?
}
