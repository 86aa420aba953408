// Stand-in for com.github.piasy:ProgressPieIndicator (served, but it needs ProgressPieView, which is
// not): the loading progress of a BigImageView shown as a plain progress bar.
package com.github.piasy.biv.indicator.progresspie;

import android.view.View;
import android.widget.ProgressBar;

import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;

public class ProgressPieIndicator implements ProgressIndicator {
    private ProgressBar progressBar;

    @Override
    public View getView(BigImageView parent) {
        progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        return progressBar;
    }

    @Override
    public void onStart() {
        if (progressBar != null) progressBar.setProgress(0);
    }

    @Override
    public void onProgress(int progress) {
        if (progressBar != null) progressBar.setProgress(progress);
    }

    @Override
    public void onFinish() {
        if (progressBar != null) progressBar.setProgress(100);
    }
}
