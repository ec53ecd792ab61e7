package com.tencent.eyem.view;

// steps the ring from 0 to the view's maxProgress
class ScreenMonitorProgressRunnable implements Runnable {
    final ScreenMonitorView monitorView;
    ScreenMonitorProgressRunnable(ScreenMonitorView v) {
        monitorView = v;
    }

    @Override
    public void run() {
        int progress = monitorView.progress;
        while (progress < monitorView.maxProgress) {
            monitorView.progress = ++progress;
            monitorView.progressBar.setProgress(progress);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
