package self.motivation.quote.notification;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

/**
 * Time picker opened at the time_hour and time_minute arguments; the picked time goes to the
 * handler as a Message whose data holds time_hour and time_minute.
 */
public class MyDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private Handler handler;

    public MyDialogFragment(Handler handler) {
        // The picked time goes only to this handler; it is not kept in the arguments.
        this.handler = handler;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be set before the dialog is shown; a missing key reads as 0.
        Bundle args = getArguments();
        return new TimePickerDialog(getActivity(), this, args.getInt(MyConstants.HOUR),
                args.getInt(MyConstants.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Bundle data = new Bundle();
        data.putInt(MyConstants.HOUR, hourOfDay);
        data.putInt(MyConstants.MINUTE, minute);
        // The message carries no what code, so the receiver can tell it only by its data.
        Message msg = new Message();
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
