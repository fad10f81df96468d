/*
 * Lazily creates one Retrofit implementation per API interface and keeps it in a static field, so
 * later calls return the same instance. All four are built by RetrofitManage against the same base
 * URL.
 */
package com.taltalio.zjyd_android.api;

import com.taltalio.zjyd_base.retrofit.RetrofitManage;

public class ApiManage {
    private static SystemApi systemApi;
    private static CourseApi courseApi;
    private static ClassApi classApi;
    private static LiveApi liveApi;

    /**
     * The null check means creation happens only on the first call; the instance is then reused
     * for the life of the process.
     */
    public static SystemApi getSystemApi() {
        if (systemApi == null) {
            systemApi = RetrofitManage.getInstance()
                    .getRetrofitServiceByUrl("https://api.courseware.example/")
                    .create(SystemApi.class);
        }
        return systemApi;
    }

    public static CourseApi getCourseApi() {
        if (courseApi == null) {
            courseApi = RetrofitManage.getInstance()
                    .getRetrofitServiceByUrl("https://api.courseware.example/")
                    .create(CourseApi.class);
        }
        return courseApi;
    }
    public static ClassApi getClassApi() {
        if (classApi == null) {
            classApi = RetrofitManage.getInstance()
                    .getRetrofitServiceByUrl("https://api.courseware.example/")
                    .create(ClassApi.class);
        }
        return classApi;
    }
    public static LiveApi getLiveApi() {
        if (liveApi == null) {
            liveApi = RetrofitManage.getInstance()
                    .getRetrofitServiceByUrl("https://api.courseware.example/")
                    .create(LiveApi.class);
        }
        return liveApi;
    }
}
