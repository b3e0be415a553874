/*
 * Checks the typed feedback on submit. Blank text keeps the screen open with a prompt toast;
 * anything else shows a thank-you toast and closes the screen.
 */
package tai.movedream.novels.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.movedream.novels.base.BaseActivity;

import unparalleled.reading.book.R;

/**
 * A text field and a submit button; empty feedback is refused.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // trim makes whitespace-only input, such as three spaces, count as empty.
            if (content.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
