/*
 * A base fragment that lets subclasses build their view in an onCreateView(Bundle) hook instead of
 * the framework's three-argument callback. The final onCreateView stores the inflater and
 * container, runs the hook, and returns the view the hook set, or the superclass result if none
 * was set. onDestroyView drops these references, and onDetach clears the private child-manager
 * field by reflection.
 */
package com.selsatec.installer.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {
    private View contentView;
    private Context context;
    private ViewGroup container;
    protected LayoutInflater inflater;
    public BaseFragment() {
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    public View findViewById(int id) {
        return this.contentView != null?this.contentView.findViewById(id):null;
    }

    public Context getApplicationContext() {
        // Null until onCreate has run; after that it is the host activity's application context.
        return this.context;
    }

    public View getContentView() {
        return this.contentView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getActivity().getApplicationContext();
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater=inflater;
        this.container = container;
        this.onCreateView(savedInstanceState);
        return this.contentView == null?super.onCreateView(inflater, container, savedInstanceState):this.contentView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.container = null;
        this.inflater=null;
    }

    public void onDetach() {
        super.onDetach();

        try {
            // 清除子 FragmentManager 的引用
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            // If the support library in use lacks this field, detaching throws a RuntimeException
            // instead of skipping this step.
            field.set(this, (Object)null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setContentView(int layoutResID) {
        // Only valid while the onCreateView hook runs, because inflater is null outside it. The
        // layout's root must be a ViewGroup, or the cast fails. The view is inflated against the
        // container without being attached.
        View view = (ViewGroup) this.inflater.inflate(layoutResID, container, false);
        this.setContentView(view);
    }

    public void setContentView(View view) {
        this.contentView = view;
    }
}
