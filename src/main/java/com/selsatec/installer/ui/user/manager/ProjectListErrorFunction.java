package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.entity.ProjectBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class ProjectListErrorFunction implements Function<Throwable, List<ProjectBean>> {
    final AccountGroupSunProjectActivity activity;

    ProjectListErrorFunction(AccountGroupSunProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<ProjectBean> apply(@NonNull Throwable t) {
        // An empty list stands for failure. ProjectListCallback treats it like an empty page and keeps
        // pageIndex.
        return new ArrayList<ProjectBean>();
    }
}
