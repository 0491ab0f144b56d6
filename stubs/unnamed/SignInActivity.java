/*
 * Stand-in for Google's sign-in screen (see SignInApis): the user types an e-mail and a name,
 * which come back as the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.red.stream.R;

/**
 * Asks for the account to sign in with.
 */
public class SignInActivity extends Activity {
    EditText email;
    EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        email = new EditText(this);
        email.setHint(R.string.sign_in_email);
        name = new EditText(this);
        name.setHint(R.string.sign_in_name);
        Button signIn = new Button(this);
        signIn.setText(R.string.sign_in);
        signIn.setOnClickListener(v -> {
            // Whatever is typed becomes the account, unchecked, while Google's screen returns only
            // accounts actually signed in.
            setResult(RESULT_OK, new Intent().putExtra("email", email.getText().toString())
                    .putExtra("name", name.getText().toString()));
            finish();
        });
        form.addView(email);
        form.addView(name);
        form.addView(signIn);
        setContentView(form);
    }
}
