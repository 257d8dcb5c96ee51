/*
 * Reads a bundled SQLite database of bank branches for the financial products module.
 * notImplemented reads DBName and TableName from the options Bundle and makes sure the database
 * file exists in the app's files directory, copying it from assets on first use. It then blocks
 * until BankQueryCallback has run the query chosen by the Bundle's Mode and stored the outcome in
 * the returned DBAccessResult. Each query method opens the file at dbPath, runs one grouped or
 * filtered query, maps the rows to Province, City or Bank models and closes the database,
 * returning null when nothing matched. dbName, tableName and dbPath are set in notImplemented and
 * initDatabase, so those must run before any query.
 */
package com.solsato.education.models.financialProducts.bankdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.fileio.AssetUtils;
import com.solsato.BaseFramework.libraries.common.a.fileio.FileUtils;
import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.view.ViewUtils;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.models.financialProducts.network.respmodel.All;
import com.solsato.education.models.financialProducts.network.respmodel.Bank;
import com.solsato.education.models.financialProducts.network.respmodel.City;
import com.solsato.education.models.financialProducts.network.respmodel.Province;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BankDbController extends DBController {

    /**
     * Monitor shared with BankQueryCallback: notImplemented waits on it, and the callback notifies
     * it once the result is filled in.
     */
    final Object lock = new Object();
    /**
     * Package-visible so DbCreateCallback can log it; it names both the asset to copy and the file
     * created under the files directory.
     */
    String dbName;
    private String tableName;
    private String dbPath;
    /**
     * Holder reused across calls to queryProvincesByCities; that method fills the provinces list
     * and returns this same instance.
     */
    private All allProvinces = new All();
    List<Province> provinces = new ArrayList<Province>();

    /**
     * Finds provinces that contain any of the given cities, or whose own name is in the list, one
     * Province per distinct name with isAll set. Returns null for a null array or when no row
     * matches.
     */
    All queryProvincesByCities(String[] arrayCity) {
        if (arrayCity == null) {
            return null;
        }

        long start = System.currentTimeMillis();
        SQLiteDatabase localDB = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        CrashLogger.info("BankDBCtrl", dbName + " opened, passed: " + String.valueOf(System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        int len = arrayCity.length;
        // 城市名作为参数绑定，同一组参数用于city与province两个条件
        String[] whereArgs = new String[len * 2];
        // Both halves of whereArgs hold the same names in order, matching the two IN lists of the
        // where clause. For example, {A, B} gives placeholders ?,? and args {A, B, A, B}.
        for (int i = 0; i < len; i++) {
            // The last placeholder gets no trailing comma, so three cities give ?,?,?.
            if (i == len - 1) {
                builder.append("?");
            } else {
                builder.append("?,");
            }
            // String.valueOf turns a null entry into the text null instead of binding a null
            // value.
            whereArgs[i] = String.valueOf(arrayCity[i]);
            whereArgs[len + i] = whereArgs[i];
        }
        String strWhere = "city IN(" + builder.toString() + ") OR " + "province IN(" + builder.toString() + ")";
        // Grouping by province gives one row per province. HAVING min(bankid) drops groups whose
        // smallest bankid is zero or null, and the rows come back ordered by bankid.
        Cursor cursor1 = localDB.query(tableName, new String[]{"province"}, strWhere, whereArgs, "province", "min(bankid)", "bankid ASC");
        if (cursor1 != null) {
            while (cursor1.moveToNext()) {
                CrashLogger.info("BankDBCtrl", "Query1 " + tableName + " finished, passed: " + String.valueOf(System.currentTimeMillis() - start + " "));
                String strProvince = cursor1.getString(cursor1.getColumnIndex("province"));
                Province mProvince = new Province();
                // Marks provinces produced from a city list; queryProvinces does not set this
                // flag.
                mProvince.setIsAll(true);
                mProvince.setName(strProvince);
                provinces.add(mProvince);
            }
        }
        CrashLogger.debug("BankDBCtrl", "Query1 " + tableName + " finished, passed: " + String.valueOf(System.currentTimeMillis() - start + " "));
        cursor1.close();
        CrashLogger.info("BankDBCtrl", "Query " + tableName + " finished, passed: " + String.valueOf(System.currentTimeMillis() - start));
        localDB.close();
        if (provinces == null || provinces.isEmpty()) {
            return null;
        }
        allProvinces.setProvinces(provinces);
        return allProvinces;
    }

    /**
     * Lists the branches of one province and city whose own_bank_name equals bank, in bankid
     * order, wrapped in a City. When province or city is empty, no filter is used and every row of
     * the table is returned. Null means no rows.
     */
    City queryBanks(String province, String city, String bank) {
        long start = System.currentTimeMillis();
        SQLiteDatabase localDB = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        CrashLogger.info("BankDBCtrl", dbName + " opened, passed: " + String.valueOf(System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        String strWhere = null;
        String[] whereArgs = null;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            strWhere = "province=? and city=? and own_bank_name=?";
            whereArgs = new String[]{province, city, bank};
        }
        // Six columns are read for each row and copied one to one into Bank fields below, each
        // looked up by name with getColumnIndex.
        Cursor cursor = localDB.query(tableName, new String[]{"bankid", "name_short", "name_short_pinyin", "allPinyin", "ifCooperateDot", "own_bank_name"}, strWhere, whereArgs, null, null, "bankid ASC");
        CrashLogger.info("BankDBCtrl", "Query " + tableName + " finished, passed: " + String.valueOf(System.currentTimeMillis() - start));
        List<Bank> banks = null;
        if (cursor != null) {
            banks = new ArrayList<Bank>();
            while (cursor.moveToNext()) {
                Bank bk = new Bank();
                bk.setBankId(cursor.getInt(cursor.getColumnIndex("bankid")));
                bk.setName(cursor.getString(cursor.getColumnIndex("name_short")));
                bk.setShortPinyin(cursor.getString(cursor.getColumnIndex("name_short_pinyin")));
                bk.setAllPinyin(cursor.getString(cursor.getColumnIndex("allPinyin")));
                bk.setIfCooperateDot(cursor.getInt(cursor.getColumnIndex("ifCooperateDot")));
                bk.setBankName(cursor.getString(cursor.getColumnIndex("own_bank_name")));
                banks.add(bk);
            }
            cursor.close();
        }
        localDB.close();
        if (banks == null || banks.isEmpty()) {
            return null;
        }
        City notAllCity = new City();
        notAllCity.setBanks(banks);
        return notAllCity;
    }

    /**
     * Returns a Province holding one City per distinct city of the given province, ordered by
     * bankid. An empty province name returns null without opening the database.
     */
    Province queryProvinceCities(String province) {
        if (!TextUtils.isEmpty(province)) {
            long start = System.currentTimeMillis();
            SQLiteDatabase localDB = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            CrashLogger.info("BankDBCtrl", dbName + " opened, passed: " + String.valueOf(System.currentTimeMillis() - start));

            start = System.currentTimeMillis();
            // Uses the same grouping rule as the province queries: one row per city, kept only
            // when min(bankid) is non-zero and non-null.
            Cursor cursor1 = localDB.query(tableName, new String[]{"city"}, "province=?", new String[]{province}, "city", "min(bankid)", "bankid ASC");
            CrashLogger.info("BankDBCtrl", "Query " + tableName + " finished, passed: " + String.valueOf(System.currentTimeMillis() - start));
            List<City> cities = null;
            if (cursor1 != null) {
                cities = new ArrayList<City>();
                while (cursor1.moveToNext()) {
                    City mCity = new City();
                    mCity.setName(cursor1.getString(cursor1.getColumnIndex("city")));
                    cities.add(mCity);
                }
                cursor1.close();
            }
            localDB.close();
            if (cities == null || cities.isEmpty()) {
                return null;
            }
            Province mProvince = new Province();
            mProvince.setCities(cities);
            return mProvince;
        }
        return null;
    }

    /**
     * Ensures the database file exists at files directory + separator + dbName, so a dbName X ends
     * up as X inside getFilesDir(). An existing file reports success at once on the calling
     * thread. Otherwise the asset of the same name is copied through writeStreamAsync, and
     * DbCreateCallback reports later. The callback receives a pair {flag, message}, where the flag
     * is the text true or false.
     */
    private void initDatabase(Context context, final ResultCallback<String[]> callback) {
        dbPath = context.getFilesDir().getPath().concat(File.separator).concat(dbName);
        if (!FileUtils.pathExists(dbPath)) {
            CrashLogger.info("BankDBCtrl", dbName + " isn't exist，begin to create...");
            long startTime = System.currentTimeMillis();
            InputStream is = AssetUtils.open(context, dbName);
            if (is != null) {
                FileUtils.writeStreamAsync(is, dbPath, false, new DbCreateCallback(this, startTime, callback));
            } else if (callback != null) {
                // A missing asset fails at once with a not-found message, and no file is written.
                callback.onResult(new String[]{"false", "未找到内置数据库文件，初始化失败!"});
            }
        } else {
            String msg = dbName + " already exists!";
            CrashLogger.info("BankDBCtrl", msg);
            if (callback != null) {
                callback.onResult(new String[]{"true", msg});
            }
        }
    }

    /**
     * Lists provinces, one per distinct name, ordered by bankid. With a Province option only that
     * name is looked up, giving at most one entry. With no options Bundle no query runs and null
     * is returned.
     */
    final All queryProvinces() {
        Bundle bundle = getOptions();
        // 打开数据库
        long start = System.currentTimeMillis();
        SQLiteDatabase localDB = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        CrashLogger.info("BankDBCtrl", dbName + " opened, passed: " + String.valueOf(System.currentTimeMillis() - start));

        // 在province列查找记录，并返回指定数据集
        Cursor cursor1 = null;
        start = System.currentTimeMillis();
        if (bundle != null) {
            String pr = bundle.getString("Province");
            if (!TextUtils.isEmpty(pr)) {
                cursor1 = localDB.query(tableName, new String[]{"province"}, "province=?", new String[]{pr}, "province", "min(bankid)", "bankid ASC");
            } else {
                cursor1 = localDB.query(tableName, new String[]{"province"}, null, null, "province", "min(bankid)", "bankid ASC");
            }
        }
        CrashLogger.info("BankDBCtrl", "Query " + tableName + " finished, passed: " + String.valueOf(System.currentTimeMillis() - start));

        List<Province> provinces = null;
        if (cursor1 != null) {
            provinces = new ArrayList<Province>();
            while (cursor1.moveToNext()) {
                Province mProvince = new Province();
                mProvince.setName(cursor1.getString(cursor1.getColumnIndex("province")));
                provinces.add(mProvince);
            }
            cursor1.close();
        }
        localDB.close();
        if (provinces == null || provinces.isEmpty()) {
            return null;
        }
        All all = new All();
        all.setProvinces(provinces);
        return all;
    }

    @Override
    protected DBAccessResult notImplemented(Context context, Class<? extends ResponseModel> respmCls) {
        Bundle bundle = getOptions();
        DBAccessResult result;
        if (bundle != null) {
            dbName = bundle.getString("DBName");
            tableName = bundle.getString("TableName");
            if (!TextUtils.isEmpty(dbName) && !TextUtils.isEmpty(tableName)) {
                // A one-element array lets the callback set a flag this method can read
                // afterwards; it shows whether the callback has already run before the wait.
                final boolean[] finished = {false};
                // Status starts at 10. BankQueryCallback changes it to 102 on failure and
                // otherwise only sets the content.
                result = new DBAccessResult<>(10, null);
                initDatabase(context, new BankQueryCallback(this, bundle, result, finished));
                // 回调尚未完成时等待其通知
                synchronized (lock) {
                    if (!finished[0]) {
                        // Reached only while the flag is still false. When the file already
                        // existed or the asset was missing, the callback ran inside initDatabase
                        // and set the flag, so the wait is skipped.
                        ViewUtils.waitOn(lock);
                    }
                }
            } else {
                // If either name is missing, the result is 102 with an error message and the
                // database is not touched.
                result = new DBAccessResult<>(102, "数据库名称错误，初始化失败!");
            }
        } else {
            result = new DBAccessResult<>(102, "DBCtrl中的Bundle对象不能为空!");
        }
        return result;
    }
}
