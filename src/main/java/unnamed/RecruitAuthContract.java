/*
 * Pairs the recruit authentication view, which shows stored RecruitAuthInfoEntity data, with a
 * presenter that holds two ID image slots and submits them.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.RecruitAuthInfoEntity;

public interface RecruitAuthContract {

    interface RecruitAuthView extends BaseView {

        void showRecruitAuthInfo(RecruitAuthInfoEntity recruitAuthInfoEntity);

    }

    interface RecruitAuthPresenter extends StateHolder {

        void setImageUrl(String url,int type);

        String[] getImageUrls();

        boolean isLoadUserInfo();

        void loadRecruitAuthInfo();

        void uploadImages(String name, String idNo);

    }

}
