/*
 * Runs each file task on the io scheduler and delivers its single result on the main thread, then
 * completes. queryFileList scans the album and video folders. It keeps only known picture and
 * video extensions that pass the type, device and day filters and carry a readable 17-digit stamp.
 * It sorts the result with MediaGridItemComparator and then numbers the days for the grid headers.
 */
package com.taltalia.eye.file.ui.model;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.contract.FileManageContract;
import com.taltalia.eye.file.widget.MediaGridItemComparator;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvMediaStoreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileManageModel extends BaseModel implements FileManageContract.Model {

    /**
     * ALL_DEVICES and ALL_DAYS turn off the device and day filters. ALL_TYPES matches neither
     * TYPE_PIC nor TYPE_MOV, so both kinds pass the type filter.
     */
    public static final String ALL_DEVICES = "All Devices";
    public static final String ALL_TYPES = "All Types";
    public static final String ALL_DAYS = "All Days";
    public static final String TYPE_PIC = "PIC";
    public static final String TYPE_MOV = "MOV";

    @Override
    public Observable<List<MediaGridItem>> queryFileList(String deviceType, String resourceType, String time) {
        // Emits exactly one list, possibly empty. An exception thrown while scanning reaches the
        // subscriber through onError.
        return Observable.create((ObservableOnSubscribe<List<MediaGridItem>>) emitter -> {
            emitter.onNext(searchImageAndVideo(deviceType, resourceType, time));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> saveFilesToLocal(List<String> filePathList) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Starts false for a null or empty list, so saving nothing reports failure.
            boolean result = filePathList != null && !filePathList.isEmpty();
            if (filePathList != null) {
                for (String path : filePathList) {
                    // A failed file does not stop the loop; the result is false if any failed.
                    if (!QvMediaStoreUtil.SaveFile(QvBaseApp.getInstance(), new File(path))) result = false;
                }
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> deleteFiles(List<String> filePathList) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Starts true, so a null list reports success.
            boolean result = true;
            if (filePathList != null) {
                for (String path : filePathList) {
                    File file = new File(path);
                    // A file that is already gone counts as deleted; only a failed delete of an
                    // existing file makes the result false.
                    if (file.exists() && !file.delete()) result = false;
                }
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the album and video folders. File names end in "_yyyyMMddHHmmssSSS.ext" (or are only the stamp),
     * with the device cid or name in front; files whose stamp can't be read are skipped. Items of
     * one day share a header id, in the order the days first appear (newest first).
     */
    private List<MediaGridItem> searchImageAndVideo(String deviceType, String resourceType, String time) {
        List<MediaGridItem> list = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // Snapshots are kept in the album folder, recordings and downloaded videos in the video folder.
        for (String path : new String[]{AppVariate.getAlbumPath(), AppVariate.getVideoPath()}) {
            // Skips an empty folder path, and a path where listFiles returns null because it is
            // not a readable directory.
            File[] found = TextUtils.isEmpty(path) ? null : new File(path).listFiles();
            if (found != null) Collections.addAll(files, found);
        }
        // SimpleDateFormat is not thread-safe, so fresh instances are built for each scan.
        SimpleDateFormat stampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat exactFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        for (File file : files) {
            if (!file.isFile()) continue;
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // Skips names with no extension, and names like ".jpg" whose dot is the first
            // character.
            if (dot <= 0) continue;
            // Lower-cased, so "CLIP.MP4" is treated as a video.
            String suffix = name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
            int type;
            if (suffix.equals("jpg") || suffix.equals("jpeg") || suffix.equals("png")) {
                type = 0;
            } else if (suffix.equals("mp4") || suffix.equals("avi")) {
                type = 1;
            } else {
                continue;
            }
            if (TYPE_PIC.equals(resourceType) && type != 0) continue;
            if (TYPE_MOV.equals(resourceType) && type != 1) continue;
            // The trailing underscore keeps prefixes exact. For example, deviceType "A1" matches
            // "A1_<stamp>.jpg" but not "A12_<stamp>.jpg".
            if (!TextUtils.isEmpty(deviceType) && !ALL_DEVICES.equals(deviceType)
                    && !name.startsWith(deviceType + "_")) continue;
            // With no underscore, lastIndexOf gives -1, so the stamp starts at 0 and is the whole
            // base name.
            String stamp = name.substring(name.lastIndexOf('_') + 1, dot);
            // 17 is the length of yyyyMMddHHmmssSSS: 4 + 2 + 2 + 2 + 2 + 2 + 3.
            if (stamp.length() != 17) continue;
            // An 8-character "yyyyMMdd" filter matches by prefix, so it selects every file of that
            // day.
            if (!TextUtils.isEmpty(time) && !ALL_DAYS.equals(time) && !stamp.startsWith(time)) continue;
            Date date;
            try {
                date = stampFormat.parse(stamp);
            } catch (ParseException e) {
                continue;
            }
            if (date == null) continue;
            MediaGridItem item = new MediaGridItem(file.getAbsolutePath(), dayFormat.format(date), exactFormat.format(date));
            item.setType(type);
            list.add(item);
        }
        // Sorting must come before numbering so the header ids follow display order.
        Collections.sort(list, new MediaGridItemComparator());
        Map<String, Integer> headerIds = new LinkedHashMap<>();
        for (MediaGridItem item : list) {
            Integer id = headerIds.get(item.getTime());
            if (id == null) {
                // The next id is the number of days seen so far. For example, days D1, D1, D2, D3
                // get ids 0, 0, 1, 2; this relies on the sort keeping each day's items together.
                id = headerIds.size();
                headerIds.put(item.getTime(), id);
            }
            item.setHeaderId(id);
        }
        return list;
    }
}
