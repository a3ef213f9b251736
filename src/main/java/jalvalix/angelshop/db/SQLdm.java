/*
 * Reads reference data for regions, languages and product categories from three SQLite files
 * bundled as assets. Every query method first calls openDatabase, which copies the named asset
 * into the app data directory when the target file is absent and then opens that copy, so later
 * calls simply open the existing file. Each method runs its SQL, maps every cursor row into an
 * entity by column name, closes the cursor and the database, and returns the result. No database
 * handle is kept between calls. The path fields below are shared, and each method picks which file
 * path and asset name to pass.
 */
package jalvalix.angelshop.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.data.entity.Country;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.data.entity.Location;
import jalvalix.angelshop.data.entity.ProductCategory;
import jalvalix.angelshop.util.LogUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SQLdm {

    /**
     * This is the directory openDatabase tries to create before copying; because it has no leading
     * slash, File resolves it against the current working directory.
     */
    String pathStr = "data/data/jalvalix.angelshop";
    /**
     * This is the stored region database, used by the city, country and location methods; it is
     * copied from the asset named by fileName.
     */
    String filePath = "data/data/jalvalix.angelshop/world_region.db";
    String fileName = "world_region.db";
    String filePathLang = "data/data/jalvalix.angelshop/languages.db";
    /**
     * The asset name differs from the stored name in filePathLang, so the existence check looks
     * for languages.db while the copy reads languageslocal.db.
     */
    String fileNameLang = "languageslocal.db";
    /**
     * These are the category database path and asset name, used only by getAllCategory.
     */
    String filePathCate = "data/data/jalvalix.angelshop/GoodsCategory.db";
    String fileNameCate = "GoodsCategory.db";

    /**
     * 打开自定义目录的sqlite 数据库文件，不存在时先从assets复制，并返回数据库对象
     *
     * @param context  上下文
     * @param filePath sqlite 数据库文件路径
     * @param pathStr  数据库文件所在目录
     * @param fileName assets中的数据库文件名
     * @return SQLiteDatabase对象，复制失败时为null
     */
    public SQLiteDatabase openDatabase(Context context, String filePath, String pathStr, String fileName) {
        // 打开数据库文件
        System.out.println("filePath:" + filePath);
        // Whether this file exists decides between opening it directly and copying it from assets
        // first.
        File jhPath = new File(filePath);

        if (jhPath.exists()) {
            return SQLiteDatabase.openOrCreateDatabase(jhPath, null);
        } else {
            File path = new File(pathStr);
            LogUtil.d("test", "pathStr=" + path);
            // mkdir creates only the last directory level and returns false when that directory
            // already exists, so a false result is only logged and the copy is still attempted.
            if (path.mkdir()) {
                LogUtil.d("test", "创建成功");
            } else {
                LogUtil.d("test", "创建失败");
            }
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open(fileName);
                fos = new FileOutputStream(jhPath);
                // The copy runs in 1024-byte chunks until read signals the end, and each write
                // uses count, so a short final read is not padded; for example, a 2500-byte asset
                // is written as 1024 + 1024 + 452.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                // Both streams are closed before reopening so that the whole file is on disk; the
                // finally block's closeQuietly calls then run on streams that are already closed.
                fos.flush();
                fos.close();
                is.close();
                // The recursion ends after one step, because the file now exists and the call
                // takes the direct open branch.
                return openDatabase(context, filePath, pathStr, fileName);
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(fos);
                // The partly written copy is removed so a later call does not treat it as a
                // complete database and instead retries the copy.
                jhPath.delete();
            } finally {
                closeQuietly(is);
                closeQuietly(fos);
            }
        }
        // This line is reached only when copying failed, since a successful copy returns from
        // inside the try block.
        return null;
    }

    /**
     * Ignores null and swallows IOException, so cleanup in the catch and finally blocks cannot
     * throw a second exception over the first.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * 查询城市数据
     *
     * @param sql
     * @param selectionArgs
     * @return
     */
    public List<City> getAllCity(Context context, String sql, String[] selectionArgs) {
        // Rows arrive in the order the caller's SQL gives them; an empty result returns this empty
        // list, not null.
        List<City> cityList = new ArrayList<City>();
        SQLiteDatabase db = openDatabase(context, filePath, pathStr, fileName);
        // The caller's SQL must return the id, deep, name, englishName, namePinyin and code
        // columns, because each row is read by those column names.
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        //遍历结果集
        while (cursor.moveToNext()) {
            City city = new City();
            city.setId(cursor.getString(cursor.getColumnIndex("id")));
            city.setDeep(cursor.getString(cursor.getColumnIndex("deep")));
            city.setName(cursor.getString(cursor.getColumnIndex("name")));
            city.setEnglishName(cursor.getString(cursor.getColumnIndex("englishName")));
            city.setNamePinyin(cursor.getString(cursor.getColumnIndex("namePinyin")));
            city.setCode(cursor.getString(cursor.getColumnIndex("code")));
            cityList.add(city);
        }
        cursor.close();
        db.close();
        return cityList;
    }

    /**
     * 得到所有的分类
     *
     * @param sql
     * @param selectionArgs
     * @return
     */
    public List<ProductCategory> getAllCategory(Context context, String sql, String[] selectionArgs) {
        List<ProductCategory> languageList = new ArrayList<>();
        // This uses the category file, and the caller's SQL must return the id, englishName and
        // chineseName columns.
        SQLiteDatabase db = openDatabase(context, filePathCate, pathStr, fileNameCate);
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        //遍历结果集
        while (cursor.moveToNext()) {
            ProductCategory productCategory = new ProductCategory();
            productCategory.setId(cursor.getString(cursor.getColumnIndex("id")));
            productCategory.setEnglishName(cursor.getString(cursor.getColumnIndex("englishName")));
            productCategory.setChineseName(cursor.getString(cursor.getColumnIndex("chineseName")));
            languageList.add(productCategory);
        }
        cursor.close();
        db.close();
        return languageList;
    }

    /**
     * 得到所有的语言
     *
     * @param context
     * @param sql
     * @param selectionArgs
     * @return
     */
    public List<Language> getAllLanguage(Context context, String sql, String[] selectionArgs) {
        List<Language> languageList = new ArrayList<>();
        // Language rows keep their names in columns called english and chinese, which are mapped
        // onto englishName and chineseName.
        SQLiteDatabase db = openDatabase(context, filePathLang, pathStr, fileNameLang);
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        //遍历结果集
        while (cursor.moveToNext()) {
            Language language = new Language();
            language.setId(cursor.getString(cursor.getColumnIndex("id")));
            language.setEnglishName(cursor.getString(cursor.getColumnIndex("english")));
            language.setChineseName(cursor.getString(cursor.getColumnIndex("chinese")));
            language.setLocation(cursor.getString(cursor.getColumnIndex("location")));
            languageList.add(language);
        }
        cursor.close();
        db.close();
        return languageList;
    }

    /**
     * 国家
     *
     * @param context
     * @param sql
     * @param selectionArgs
     * @return
     */
    public List<Country> getAllCountry(Context context, String sql, String[] selectionArgs) {
        List<Country> countryList = new ArrayList<>();
        // Uses the same region database and column set as getAllCity, but each row becomes a
        // Country instead of a City.
        SQLiteDatabase db = openDatabase(context, filePath, pathStr, fileName);
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        //遍历结果集
        while (cursor.moveToNext()) {
            Country country = new Country();
            country.setId(cursor.getString(cursor.getColumnIndex("id")));
            country.setDeep(cursor.getString(cursor.getColumnIndex("deep")));
            country.setName(cursor.getString(cursor.getColumnIndex("name")));
            country.setEnglishName(cursor.getString(cursor.getColumnIndex("englishName")));
            country.setNamePinyin(cursor.getString(cursor.getColumnIndex("namePinyin")));
            country.setCode(cursor.getString(cursor.getColumnIndex("code")));
            countryList.add(country);
        }
        cursor.close();
        db.close();
        return countryList;
    }

    public Location getLocationById(Context context, String id) {

        SQLiteDatabase db = openDatabase(context, filePath, pathStr, fileName);
        // String.valueOf turns a null id into the text "null", so the query then matches that
        // literal rather than failing; the namePinyin condition leaves out rows whose pinyin is an
        // empty string.
        Cursor cursor = db.rawQuery("select * from region where id=? and namePinyin is not ''",
                new String[]{String.valueOf(id)});

        // The Location is created before the loop, so with no matching row the method returns one
        // with no fields set rather than null; with several rows, each overwrites the previous one
        // and the last row wins.
        Location location = new Location();
        //遍历结果集
        while (cursor.moveToNext()) {
            location.setId(cursor.getString(cursor.getColumnIndex("id")));
            location.setDeep(cursor.getString(cursor.getColumnIndex("deep")));
            location.setName(cursor.getString(cursor.getColumnIndex("name")));
            location.setEnglishName(cursor.getString(cursor.getColumnIndex("englishName")));
            location.setNamePinyin(cursor.getString(cursor.getColumnIndex("namePinyin")));
            location.setCode(cursor.getString(cursor.getColumnIndex("code")));

        }
        cursor.close();
        db.close();
        return location;
    }

    /**
     * 根据名字获取
     *
     * @param context
     * @param name
     * @return
     */
    public Location getLocationByCountryName(Context context, String name) {

        SQLiteDatabase db = openDatabase(context, filePath, pathStr, fileName);
        // Works like getLocationById but matches on name, which several regions may share; in that
        // case the last returned row wins, and a null name is queried as the text "null".
        Cursor cursor = db.rawQuery("select * from region where name=? and namePinyin is not ''",
                new String[]{String.valueOf(name)});

        Location location = new Location();
        //遍历结果集
        while (cursor.moveToNext()) {
            location.setId(cursor.getString(cursor.getColumnIndex("id")));
            location.setDeep(cursor.getString(cursor.getColumnIndex("deep")));
            location.setName(cursor.getString(cursor.getColumnIndex("name")));
            location.setEnglishName(cursor.getString(cursor.getColumnIndex("englishName")));
            location.setNamePinyin(cursor.getString(cursor.getColumnIndex("namePinyin")));
            location.setCode(cursor.getString(cursor.getColumnIndex("code")));

        }
        cursor.close();
        db.close();
        return location;
    }

    /**
     * 通过ids来获取，地区名以"、"连接
     *
     * @param context
     * @param ids
     * @return
     */
    public String getLanguagesByIds(Context context, List<String> ids) {
        // One database connection serves every id and is closed once after the loop; an empty ids
        // list skips all queries and returns an empty string.
        SQLiteDatabase db = openDatabase(context, filePathLang, pathStr, fileNameLang);
        StringBuilder sb = new StringBuilder();
        // Each id gets its own query, so the joined output follows the order of ids; an id with no
        // row adds nothing, and a repeated id adds its location again.
        for (int i = 0; i < ids.size(); i++) {
            Cursor cursor = db.rawQuery("select * from languages  where id=?", new String[]{String.valueOf(ids.get(i))});
            while (cursor.moveToNext()) {
                Language language = new Language();
                language.setId(cursor.getString(cursor.getColumnIndex("id")));
                language.setEnglishName(cursor.getString(cursor.getColumnIndex("english")));
                language.setChineseName(cursor.getString(cursor.getColumnIndex("chinese")));
                language.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                // The separator is added only between entries: ids whose location values are A and
                // B give "A、B", with nothing before A.
                if (sb.length() != 0) {
                    sb.append("、");
                }
                sb.append(cursor.getString(cursor.getColumnIndex("location")));
            }
            cursor.close();
        }
        db.close();
        return sb.toString();
    }

    /**
     * Returns languages in the order of ids, using one query per id over a single open connection;
     * ids with no row are skipped, and repeated ids produce repeated entries.
     */
    public List<Language> getLanguagesByList(Context context, List<String> ids) {
        SQLiteDatabase db = openDatabase(context, filePathLang, pathStr, fileNameLang);
        List<Language> languages = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Cursor cursor = db.rawQuery("select * from languages  where id=?", new String[]{String.valueOf(ids.get(i))});
            while (cursor.moveToNext()) {
                Language language = new Language();
                language.setId(cursor.getString(cursor.getColumnIndex("id")));
                language.setEnglishName(cursor.getString(cursor.getColumnIndex("english")));
                language.setChineseName(cursor.getString(cursor.getColumnIndex("chinese")));
                language.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                languages.add(language);
            }
            cursor.close();
        }
        db.close();
        return languages;
    }

}
