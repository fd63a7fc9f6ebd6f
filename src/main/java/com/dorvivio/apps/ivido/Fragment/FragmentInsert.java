/*
 * Shows the default screen with a learn button and reports each click to the host activity through
 * OnInsertListener. onAttach casts the context to that interface and rethrows a ClassCastException
 * that names it if the host does not implement it. onCreateView inflates the layout and binds the
 * button with ButterKnife, whose binding routes the click to learn().
 */
package com.dorvivio.apps.ivido.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivio.apps.ivido.R;

public class FragmentInsert extends Fragment {

    /**
     * Package-private and set only in onAttach, so learn() needs the fragment to be attached
     * first.
     */
    OnInsertListener listener;

    @BindView(R.id.learnButton)
    Button learn;

    public FragmentInsert() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.fragment_insert_default, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnInsertListener) context;
        } catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement OnInsertListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.learnButton)
    public void learn() {
        // The value passed is always the constant 1, whatever the screen's state.
        listener.onLearnRequested(1);
    }

    public interface OnInsertListener {
        public void onLearnRequested(int data);
    }
}
