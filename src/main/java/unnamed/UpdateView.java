package unnamed;

import com.wellatra.ke.login.vo.UpdateVo;

/**
 * Screen told of the version check: the new version's data, or that the check ended without it.
 */
public interface UpdateView extends BaseView {

    void onVersionChecked(UpdateVo data);

    void onUpdateFinished();
}
