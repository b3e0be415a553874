/*
 * Runs the personal-center screen. One click handler routes the privacy, policy, feedback and
 * personalized-recommendation views. initView sets the title, matches the toggle icon to the
 * stored setting, hides the toggle outside two channels and loads a feed ad. Each toggle click
 * reads PersonalizedRecommendSettings, so the icon and the stored value flip together.
 */
package tai.movedream.novels.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.movedream.novels.activity.FeedbackActivity;
import tai.movedream.novels.activity.PrivacyActivity;
import tai.movedream.novels.ad.AdFragment;
import tai.movedream.novels.ad.PersonalizedRecommendSettings;

import unparalleled.reading.book.R;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View viewClick) {
        switch (viewClick.getId()) {
            case R.id.layoutPrivacy:
                // The privacy and policy entries open the same activity and differ only in the
                // integer argument, 0 here and 1 below.
                PrivacyActivity.start(this.getContext(), 0);
                break;
            case R.id.feedback:
                startActivity(new Intent(this.getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.start(this.getContext(), 1);
                break;
            case R.id.qib_user_notice:
                // Flips from the stored value rather than from the icon. A click while enabled
                // sets the closed icon, stores false and shows the matching toast.
                if (PersonalizedRecommendSettings.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalizedRecommendSettings.setEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PersonalizedRecommendSettings.setEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("个人中心");
        if (PersonalizedRecommendSettings.isEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // Compares against the channel string resource. Any other channel, including an unknown
        // one, hides the toggle with GONE so it takes no layout space.
        if ("xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) {
            //仅小米或百度渠道显示个性化推荐开关
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
        showFeedAd(flFeed);
    }
}
