package com.quanoto.xiaohongmao.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtils {

    /**
     * One form part "file" per path, for JyApi.uploadListMultipart.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>(paths.size());
        for (String path : paths) {
            File file = new File(path);
            // The file is not read here; OkHttp streams it when the request is written, so a
            // missing path fails at upload time, not here.
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return parts;
    }
}
