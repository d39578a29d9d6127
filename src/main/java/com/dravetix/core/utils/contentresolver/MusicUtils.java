/*
 * Reads every audio entry in external MediaStore storage, sorted by TITLE_KEY, into a list of
 * Music holding title, artist, album, size, duration and file path, logging each value. Returns
 * null when the resolver or cursor is null, and an empty list when there are no rows. The cursor
 * is closed in a finally block whether reading succeeds or throws.
 */
package com.dravetix.core.utils.contentresolver;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MusicUtils {
    public static List<Music> scanMusic(Context context) {
        //获得内容解析者
        ContentResolver resolver = context.getContentResolver();

        if (resolver == null) {
            return null;
        }

        //query()内： 1. Android 的数据库 对音频 对应有一个 库的 uri路径，获取手机sd卡的音频文件MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        //           2. 需要查询的列名，null,为查询所有列
        //           3. 条件子句 null 为查询所有
        //           4. 查询条件占位的值 null为不填充任何内容
        //           5. 按照那一列排序。null为按默认的排序（按照添加顺序）
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
        // query() may return null, and that case is reported as null rather than as an empty list.
        if (cursor == null)
            return null;

        List<Music> list = new ArrayList<>();
        try {
            // 先移到第一行，再逐行读取，直到moveToNext()返回false结束
            if (cursor.moveToFirst()) {
                do {
                    Music music = new Music();

                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    music.setTitle(title);

                    //调试用的Log.e
                    Log.e(MusicUtils.class.getName(), title);

                    String singer = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));//歌手
                    music.setSinger(singer);

                    Log.e(MusicUtils.class.getName(), singer);

                    String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));//专辑
                    music.setAlbum(album);

                    Log.e(MusicUtils.class.getName(), album);

                    // SIZE is in bytes, and DURATION below is in milliseconds, read as an int.
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                    music.setSize(size);

                    Log.e(MusicUtils.class.getName(), size + "");

                    int timeLength = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    music.setDuration(timeLength);

                    Log.e(MusicUtils.class.getName(), timeLength + "");

                    // DATA holds the file path of the audio item.
                    String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));//路径
                    music.setUrl(url);

                    Log.e(MusicUtils.class.getName(), url);

                    //把读取到的数据存入集合中
                    list.add(music);
                    // Logs the whole list built so far, so each row's output is longer than the
                    // last.
                    Log.i(MusicUtils.class.getName(), list.toString());
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing here releases the cursor even when a getter throws partway through a row.
            cursor.close();
        }
        return list;
    }
}
