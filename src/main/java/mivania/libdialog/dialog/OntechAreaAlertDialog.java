/*
 * A subclass that only passes the context and the two button flags to DomainAlertDialog, adding no
 * behaviour of its own.
 */
package mivania.libdialog.dialog;

import android.content.Context;

/**
 * The area dialog of the project and location screens. It is the province / city / district
 * picker of {@link DomainAlertDialog}; its result "province,city,district,code" gives those
 * screens the city (second part) and the area id (last part).
 */
public class OntechAreaAlertDialog extends DomainAlertDialog {

	public OntechAreaAlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
		super(context, showPosBtn, showNegBtn);
	}
}
