/*
 * Checks that pressing OK on the turn form, first with an empty field and then with zero, puts an
 * alert over the form.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class TurnFormAlertTest {
    @Test
    public void okOnAnEmptyFieldOrZeroShowsTheAlertOverTheForm() throws Exception {
        Display display = Emulator.start().display;
        CardSelectScreen form = Emulator.openTurnForm();

        Emulator.command(form.okCommand, form);
        Emulator.waitFor("the alert", () -> display.getCurrent() instanceof Alert);
        Emulator.command(Alert.DISMISS_COMMAND, display.getCurrent());
        // Dismissing the alert has to bring back this same form object, not a new one, or the
        // second check would act on a stale form.
        Emulator.waitFor("the form back", () -> display.getCurrent() == form);

        ((TextField) form.get(0)).setString("0");
        Emulator.command(form.okCommand, form);
        Emulator.waitFor("the alert", () -> display.getCurrent() instanceof Alert);
    }
}
