/*
 * Form that asks how many turns to play for and then returns to a BigTwoCanvas. OK parses the
 * field into the public turns field and goes back to the canvas only for a positive number;
 * otherwise an error alert appears and the form comes back. Cancel marks the form inactive and
 * resumes the canvas.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class CardSelectScreen extends Form implements CommandListener {
    public Display display;
    private final TextField turnField;
    public boolean active = false;
    public Command okCommand;
    public Command cancelCommand;
    public BigTwoCanvas canvas;
    public int turns = 0;

    public CardSelectScreen(Display display, BigTwoCanvas canvas) {
        super("Turn Form");
        this.display = display;
        this.canvas = canvas;
        active = true;

        // Holds at most two characters.
        turnField = new TextField("How many turns you want to win ?", "", 2, TextField.NUMERIC);
        append(turnField);

        okCommand = new Command("OK", Command.OK, 0);
        cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    /**
     * Cancel calls onResume before making the canvas current again, and switches full-screen mode
     * back on.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            submitTurns(turnField.getString());
        } else if (command == cancelCommand) {
            active = false;
            canvas.onResume();
            canvas.setFullScreenMode(true);
            display.setCurrent(canvas);
        }
    }

    /**
     * For example, "12" sets turns to 12 and shows the canvas; "-3" sets turns to -3 and shows the
     * error; an empty string shows the error and leaves turns unchanged.
     */
    private void submitTurns(String turnString) {
        if (!turnString.equals("")) {
            try {
                // If parsing fails, turns is cleared, so the check below refuses it too.
                turns = Integer.parseInt(turnString);
            } catch (Exception exception) {
                turns = 0;
                showError();
            }

            // Zero and negative counts are refused; any other parsed value returns to the canvas.
            if (turns <= 0) {
                showError();
            } else {
                canvas.setFullScreenMode(true);
                display.setCurrent(canvas);
            }
        } else {
            showError();
        }
    }

    private void showError() {
        Alert alert = new Alert("Number Incorrect", "Please try again", null, AlertType.ERROR);
        // The field is cleared so a new value can be typed.
        alert.setTimeout(Alert.FOREVER);
        turnField.setString("");
        // setCurrent(alert, this) shows the form again once the alert, which has no timeout, is
        // dismissed.
        display.setCurrent(alert, this);
    }
}
