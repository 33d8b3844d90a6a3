package unnamed

import com.wellatra.ke.login.vo.CheckUserVo
import com.wellatra.ke.login.vo.CodeVo
import com.wellatra.ke.login.vo.VerifyCodeVo

/**
 * The code screens (register, forget password): user check, code sent, code verified.
 */
interface RegisterView : BaseView {
    fun onCodeSent(codeVo: CodeVo?)
    fun onCheckUserResult(checkUserVo: CheckUserVo?)
    fun onVerifyCodeSuccess(verifyCodeVo: VerifyCodeVo?)
}
