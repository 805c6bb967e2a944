package app.editor.textstyle;

import a.b.h.a.i_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.collage.editor.beauty.R;

public class EmptyFragment extends i_2 {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_empty, container, false);
        return v;

    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
    }
}
