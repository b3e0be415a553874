/*
 * Walks external storage depth-first for text files, collects them in a list and hands that list
 * to the adapter in one step. Tapping a row sets RESULT_OK with that document's title and absolute
 * path and closes the screen, so a caller that started it for a result reads both extras.
 */
package tai.movedream.novels.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tai.movedream.novels.adapter.DocumentAdapter;
import tai.movedream.novels.base.BaseActivity;
import tai.movedream.novels.entity.DocumentModel;

import unparalleled.reading.book.R;

/**
 * Lists the .txt files in external storage; a tap returns its "title" and "path".
 */
public class CheckFileActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_file;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("选择书籍");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        DocumentAdapter adapter = new DocumentAdapter();
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The listener reads the item at click time, so it sees the list that is set further down
        // even though it is registered first.
        adapter.setOnItemClickListener((a, view, position) -> {
            DocumentModel document = adapter.getItem(position);
            setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("title", document.getTitle())
                    .putExtra("path", document.getPath()));
            finish();
        });
        List<DocumentModel> documents = new ArrayList<>();
        // The scan finishes before setNewInstance, so the list appears complete at once rather
        // than growing.
        collectTextFiles(Environment.getExternalStorageDirectory(), documents);
        adapter.setNewInstance(documents);
    }

    private static void collectTextFiles(File dir, List<DocumentModel> documents) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory or a non-directory; that entry is
        // skipped rather than aborting the walk.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectTextFiles(file, documents);
            } else if (file.getName().toLowerCase().endsWith(".txt")) {
                documents.add(new DocumentModel(file.getName(), file.getAbsolutePath()));
            }
        }
    }
}
