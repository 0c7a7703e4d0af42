import com.ibm.varpg.guiruntime.engine.LanguageRC;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VEventObject;
import com.ibm.varpg.rpgruntime.GuiComponent;

/**
 * HELLO.<br>
 * The example component, written by hand as the VARPG compiler would give it
 * (its parts are in HELLO.ODX, its messages in HELLOResources): the window FRA0001
 * holds the entry field ENT0001 and the push button PSB0001; pressing the button shows
 * the message *GREET ("Hello %1") with the entry field's text put in. Closing the window
 * ends the application (or, for a second instance, closes just that instance). The window
 * FRA0002 is opened only on request.
 * Start it with <code>java unnamed.VisualAgeRPG HELLO</code>.
 */
public class HELLO extends GuiComponent
{
	/** The button that closed the last message box. */
	public int i_Reply = 0;

public void actionSubroutine(VEventObject vEventObject, LanguageRC languageRC, OimRC rc) {
	switch (vEventObject.i_ActionSubroutineIndex) {
	case 0:
		PSB0001_PRESS(rc);
		break;
	case 1:
		FRA0001_CLOSE(languageRC);
		break;
	default:
		super.actionSubroutine(vEventObject, languageRC, rc);
	}
}
/**
 * BEGACT PRESS PSB0001 FRA0001: greet the name in the entry field.
 */
private void PSB0001_PRESS(OimRC rc) {
	PartObject ent0001 = getPartHandle(null, "FRA0001", "ENT0001");
	String str_Name = new String(oim_Rt.queryObjectAttributeByteArrayValue(ent0001, "TEXT", rc)).trim();
	i_Reply = oim_Rt.processMessageBox(v_Component, "0", "*GREET", 0, 0, new String[] {str_Name}, null, rc);
}
/**
 * BEGACT CLOSE FRA0001 FRA0001: closing the window of the first HELLO ends the
 * application (5), closing that of another instance closes only that one (4).
 */
private void FRA0001_CLOSE(LanguageRC languageRC) {
	languageRC.rc = (short) (str_InstanceName.equals(str_ComponentName) ? 5 : 4);
}
}
