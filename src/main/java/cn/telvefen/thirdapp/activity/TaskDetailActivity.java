/*
 * Read-only screen for one sub-task, which is passed as a Serializable extra under "subtask".
 * onCreate must load the sub-task before bindViews, because bindViews reads it to fill the custom
 * action bar and the detail fields. The only interaction is the left image, which closes the
 * screen.
 */
package cn.telvefen.thirdapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.util.DateFormats;

public class TaskDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private ArchiveInfo subTask;

    private void loadSubTask() {
        subTask = (ArchiveInfo) getIntent().getSerializableExtra("subtask");
    }
    /**
     * Hides the shared action bar's unused right image and spinner. The start and end timestamps
     * are formatted with DateFormats.dateFormat.
     */
    private void bindViews() {
        (findViewById(R.id.img_right)).setVisibility(View.GONE);
        (findViewById(R.id.spinner_topclass_task)).setVisibility(View.GONE);
        (findViewById(R.id.img_left)).setOnClickListener(this);
        ((TextView) findViewById(R.id.actionbar_title)).setText("任务详情");

        ((TextView) findViewById(R.id.tv_subtask_name)).setText(subTask.getTextD());
        ((TextView) findViewById(R.id.tv_subtask_type)).setText(subTask.getTextG());
        ((TextView) findViewById(R.id.tv_subtask_status)).setText(subTask.getStatus());
        ((TextView) findViewById(R.id.tv_subtask_start_time)).setText(DateFormats.dateFormat.format(subTask.getTimestampT()));
        ((TextView) findViewById(R.id.tv_subtask_end_time)).setText(DateFormats.dateFormat.format(subTask.getTimestampU()));
        // Executor names are stored joined by '#' and shown joined by '、'; for example, "A#B"
        // becomes "A、B".
        String executors = subTask.getExecutors().replaceAll("#", "、");
        ((TextView) findViewById(R.id.tv_subtask_executors)).setText(executors);
        ((TextView) findViewById(R.id.tv_scense_name)).setText(subTask.getTextP());
        ((TextView) findViewById(R.id.tv_subtask_name)).setText(subTask.getTextD());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        loadSubTask();
        bindViews();
    }
}
