/*
 * Opens the app's maome.db database. If no file exists yet, it first copies the bundled asset of
 * the same name into the database directory. After a successful copy it calls itself again, and
 * that call takes the open branch.
 */
package tai.movedream.novels.util;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import tai.movedream.novels.App;

public class DatabaseHelper {

    @SuppressLint("SdCardPath")
    public SQLiteDatabase openDatabase() {
        String databaseFilename = App.getInstance().getDatabasePath("maome.db").getParent();
        String data = databaseFilename + "/" + "maome.db";
        File dir = new File(databaseFilename);
        File dbf = new File(data);
        if (dbf.exists()) {
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbf, null);
            // 打开数据库
            return database;
        }else{
            // The database directory must exist before the output stream can create the file in
            // it.
            dir.mkdir();
            try (InputStream is = App.getInstance().getAssets().open("maome.db");
                 // 当前db文件
                 FileOutputStream fos = new FileOutputStream(dbf)) {
                // 每次读入缓存的字节数
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at end of stream, which ends the loop. The 1024-byte buffer may
                // be only partly filled, so only count bytes are written.
                while ((count = is.read(buffer)) > 0) {
                    // 写入到文件中
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A partly written copy would be opened as the database on the next call.
                dbf.delete();
                // Callers get null when the copy fails and must handle it.
                return null;
            }
            return openDatabase();
        }
    }

}
