/*
 * Checks two parts of the broadcast screens in Robolectric: that the chat list adapter shows a
 * message from the saved NAME under Me and other messages under their sender, and that both
 * create-broadcast data bindings hold one field per view with an id and accept the model variable.
 * The binding check reads the generated classes by reflection.
 */
package com.example.care24.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.care24.bridge.BroadcastModule.MessageListAdapter;
import com.example.care24.bridge.Pojo.BroadcastMessagePojo;
import com.example.care24.bridge.databinding.ActivityCreateBroadcastBinding;
import com.example.care24.bridge.databinding.ActivityCreateBroadcastTestBinding;
import com.example.care24.bridge.utils.PreferenceProvider;
import com.example.care24.bridge.viewmodel.CreateBroadcastModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastChatAndBindingTest {
    @Test
    public void chatListNamesOwnMessagesMe() {
        // This saved name equals the first message's sender and differs from the second's.
        PreferenceProvider.save("NAME", "Asha");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Without a layout manager the RecyclerView lays out no rows, and the child count below
        // would be zero.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MessageListAdapter(activity, new ArrayList<>(Arrays.asList(
                new BroadcastMessagePojo("Asha", "Hello all"), new BroadcastMessagePojo("Ravi", "Hi Asha"))), activity));
        activity.setContentView(list);
        // Idling lets the pending layout pass run, which creates the row views.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "Me :", "Hello all");
        assertRow(list.getChildAt(1), "Ravi :", "Hi Asha");
    }

    private static void assertRow(View row, String name, String message) {
        assertEquals(name, ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        assertEquals(message, ((TextView) row.findViewById(R.id.messageText)).getText().toString());
    }

    @Test
    public void createBroadcastBindingsMapTheirLayoutsAndTakeTheModel() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        for (int layout = 0; layout < 2; layout++) {
            ViewDataBinding binding = layout == 0
                    ? ActivityCreateBroadcastBinding.inflate(inflater) : ActivityCreateBroadcastTestBinding.inflate(inflater);
            int views = 0;
            // inflate returns the generated implementation class; the view fields are declared on
            // its parent, the binding class the test names.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    View view = (View) field.get(binding);
                    // A field and its view's id entry must have the same name, so an id renamed
                    // without its field fails here.
                    assertEquals(field.getName(), view.getResources().getResourceEntryName(view.getId()));
                    views++;
                }
            }
            // Expected counts of views with ids: 27 in the plain layout, 29 in its test variant.
            assertEquals(layout == 0 ? 27 : 29, views);

            // A freshly inflated binding still has its first binding pass queued.
            assertTrue(binding.hasPendingBindings());
            CreateBroadcastModel model = new CreateBroadcastModel();
            // Variable id 5 is accepted and stored in mCreatemodel; id 4 is refused, so
            // setVariable returns false.
            assertTrue(binding.setVariable(5, model));
            assertFalse(binding.setVariable(4, model));
            Field createmodel = binding.getClass().getSuperclass().getDeclaredField("mCreatemodel");
            createmodel.setAccessible(true);
            assertSame(model, createmodel.get(binding));
            shadowOf(Looper.getMainLooper()).idle();
            // Running the queued pass executes the bindings and clears the pending flag.
            assertFalse(binding.hasPendingBindings());
        }
    }
}
