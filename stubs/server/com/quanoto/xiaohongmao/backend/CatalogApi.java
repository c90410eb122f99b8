// The replacement of the app's backend server, for runs and tests: cities, the province/city/district
// picker, the index page of each city, the latest app version, and file upload (multipart/form-data).
package com.quanoto.xiaohongmao.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoto.xiaohongmao.backend.BackendServer.ApiError;
import com.quanoto.xiaohongmao.backend.BackendServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.quanoto.xiaohongmao.backend.BackendServer.BAD_PARAM;
import static com.quanoto.xiaohongmao.backend.BackendServer.NOT_FOUND;

class CatalogApi {
    private static final String OA = "redhat-ownerapi/v1/";

    private final Store st;

    CatalogApi(BackendServer s) {
        st = s.store;
        s.get(OA + "city/queryCityList", r -> st.cities);
        s.get(OA + "area/queryAllProvinces", r -> idNames(st.provinces, null));
        s.get(OA + "area/queryCitys/{provinceId}", r -> {
            Store.Region p = st.province(r.p("provinceId"));
            return idNames(p == null ? new ArrayList<>() : p.cities, null);
        });
        s.get(OA + "area/queryOrderAreas/{cityId}", r -> {
            Store.Region c = st.regionCity(r.p("cityId"));
            return idNames(c == null ? new ArrayList<>() : c.areas, r.p("cityId"));
        });
        s.get("jycms-api/v1/data/info/getXhmPageInfo/{cityId}/index", r -> index(r.p("cityId")));
        s.get("common-upgrade/v1/version/queryAppVersion", r -> version(r.q("platformType"), r.q("alias")));
        s.post("jygoods-api/v1/feedback/upload", this::upload);
    }

    private static List<Map<String, Object>> idNames(List<Store.Region> regions, String cityId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Region region : regions) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", region.id);
            item.put("name", region.name);
            if (cityId != null) {
                item.put("cityId", cityId);
            }
            list.add(item);
        }
        return list;
    }

    /** The city's index page: the page template of the seed, written for that city. */
    private Object index(String cityId) {
        Store.City city = st.city(cityId);
        if (city == null) {
            throw new ApiError(NOT_FOUND, "当前城市暂未开通服务");
        }
        String page = st.indexTemplate.replace("${CITY}", city.name.replaceAll("市$", ""));
        return new Gson().fromJson(page, JsonObject.class);
    }

    /** The latest release for that platform and alias; JSON null when there is none. */
    private Object version(String platformType, String alias) {
        Store.Version v = st.version;
        return v.platformType.equalsIgnoreCase(platformType) && v.alias.equals(alias) ? v : null;
    }

    private Object upload(Req r) {
        String type = r.headers.getFirst("Content-Type");
        List<String> urls = new ArrayList<>();
        for (Multipart.Part part : Multipart.parse(r.body, type)) {
            if (part.filename == null) {
                continue;
            }
            String name = part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String key = "upload/" + st.newId() + "-" + name;
            st.files.put(key, new Store.StoredFile(part.type != null ? part.type : typeOf(name), part.data));
            urls.add(st.baseUrl + "files/" + key);
        }
        if (urls.isEmpty()) {
            throw new ApiError(BAD_PARAM, "请选择要上传的文件");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("data", urls);
        bean.put("msg", "上传成功");
        bean.put("flag", true);
        return bean;
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /** A multipart/form-data body split into its parts. */
    static final class Multipart {
        static final class Part {
            String filename, type;
            byte[] data;
        }

        static List<Part> parse(byte[] body, String contentType) {
            String boundary = null;
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                for (String param : contentType.split(";")) {
                    param = param.trim();
                    if (param.toLowerCase().startsWith("boundary=")) {
                        boundary = param.substring(9).replace("\"", "");
                    }
                }
            }
            if (boundary == null) {
                throw new ApiError(BAD_PARAM, "请以multipart/form-data格式上传");
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start = skipLine(body, start);
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                Part part = new Part();
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.filename = param(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.type = line.substring(13).trim();
                    }
                }
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                    end -= 2;
                }
                part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static String param(String line, String key) {
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int skipLine(byte[] b, int i) {
            while (i < b.length && b[i] != '\n') {
                i++;
            }
            return i + 1;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
