package com.elrilor.exam.start;

import android.app.Activity;
import android.content.Intent;

import com.elrilor.exam.StandIn;
import com.elrilor.exam.library.activity.PaperInfoActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/**
 * The host app's part for the homework library: it signs its user in, then starts PaperInfoActivity with
 * the extras the library reads. Run: mvn -B -q test -Dtest=HomeworkExample -Dsurefire.failIfNoSpecifiedTests=false
 * (-Dhomework=303 picks another seeded homework).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkExample {

    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    @Test
    public void start() throws Exception {
        // Signs student1 in through StandIn; the library reads the token from the access_token
        // extra.
        String token = StandIn.token("student1", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperInfoActivity.class);
        intent.putExtra("access_token", token);
        // Reads the system property homework, for example -Dhomework=303, and falls back to 301.
        intent.putExtra("resource_id", Integer.getInteger("homework", 301));
        intent.putExtra("batch_course_id", 353);
        intent.putExtra("user_id", 1);
        Activity activity = Robolectric.buildActivity(PaperInfoActivity.class, intent).setup().resume().get();
        // Three seconds for the library's requests to answer before the screen is printed and
        // saved as target/screens/homework.png.
        Screen.show(activity, 3000, "homework.png");
    }
}
