/*
 * Runs the login screen. Input is checked locally, then Firebase Authentication signs the user in,
 * and the profile under users/<uid> is read once from the Realtime Database. A found profile is
 * passed to controlPage as the "Users" extra and this screen finishes. A missing profile or a
 * failed read leaves the user here with a toast. When a user is already signed in at launch,
 * onCreate skips the form and performs the same profile read straight away. One shared progress
 * dialog covers each network wait and is dismissed on every outcome.
 */
package com.example.shravan.swachhtamission;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * The login button and the sign-up text are told apart in onClick by comparing view
     * references.
     */
    private Button buttonLogin;
    private EditText editTextEmail, editTextPassword;
    private TextView signupview;
    private FirebaseAuth firebaseAuth;
    private ProgressDialog progressDialog;
    private DatabaseReference databaseReference;
    /**
     * Filled from the database snapshot and forwarded to controlPage; it stays null when no
     * profile exists.
     */
    private userInfo userInfo;


    /**
     * Checks run in order and stop at the first failure, which marks that field and sends nothing
     * to the server.
     */
    private void validate()
    {

        String email = editTextEmail.getText().toString().trim();
        // Both values are trimmed, so a password typed as " 12345 " becomes "12345", only 5
        // characters.
        String password = editTextPassword.getText().toString().trim();

        if (TextUtils.isEmpty(email))
        {
            editTextEmail.setError("You should provide an Email");
            return;
        }
        // Only a non-empty email reaches here; "abc" fails this pattern and never gets to the
        // password checks.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            editTextEmail.setError("Enter a valid Email Address");
            return;
        }
        if (TextUtils.isEmpty(password))
        {
            editTextPassword.setError("You should provide a password");
            return;
        }

        // Because password was already trimmed, this is its plain length; the " 12345 " example
        // stops here with the length error.
        if (TextUtils.getTrimmedLength(password)<6)
        {
            editTextPassword.setError("Password should be atleast of length 6");
            return;
        }

        // These texts replace the "Loading" ones set in onCreate, because the same dialog object
        // is reused.
        progressDialog.setTitle("Connecting to our server");
        progressDialog.setMessage("Validating your information");
        progressDialog.show();


        // Passing this ties the listener to the activity's lifecycle, so the callback is not
        // delivered after the activity stops.
        firebaseAuth.signInWithEmailAndPassword(email,password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task)
            {
                if (task.isSuccessful())
                {
                    // The profile lives at users/<uid>, keyed by the signed-in account's id.
                    databaseReference = FirebaseDatabase.getInstance().getReference("users").child(firebaseAuth.getCurrentUser().getUid());
                    // A single-value read fetches the profile once and does not stay subscribed to
                    // later changes.
                    databaseReference.addListenerForSingleValueEvent(new ValueEventListener()
                    {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot)
                        {
                            // Maps the snapshot onto userInfo fields; an empty node gives null.
                            userInfo = dataSnapshot.getValue(userInfo.class);

                            progressDialog.dismiss();
                            // An account whose profile was never saved has nothing to open
                            if (userInfo == null)
                            {
                                Toast.makeText(getApplicationContext(), "User Details Not Found", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Toast.makeText(MainActivity.this, "Welcome " + userInfo.getName(), Toast.LENGTH_LONG).show();

                            // The profile object goes along as the "Users" extra, so controlPage
                            // does not read it again.
                            Intent intent = new Intent(getApplicationContext(),controlPage.class);
                            intent.putExtra("Users",userInfo);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from controlPage does
                            // not return here.
                            finish();


                        }

                        // A denied or failed read only dismisses the dialog and shows a toast; the
                        // user can tap login again.
                        @Override
                        public void onCancelled(DatabaseError databaseError)
                        {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Make Sure Net Is On", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else
                {
                    // Any sign-in failure, such as a wrong password or an unknown account, ends
                    // here with the same message.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Details Incorrect", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        // Going to sign-up finishes this activity, so it is recreated fresh when reached again.
        if(view==signupview)
        {
            startActivity(new Intent(this, signUp.class));
            finish();

        }
        // Both branches are plain ifs rather than else-if; a view matches at most one of them
        // anyway.
        if(view == buttonLogin)
        {
            validate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The auth instance must exist before the signed-in check below and before validate runs.
        firebaseAuth = FirebaseAuth.getInstance();

        buttonLogin = findViewById(R.id.buttonLogin);
        progressDialog = new ProgressDialog(this);
        editTextEmail = findViewById(R.id.textViewEmail);
        editTextPassword = findViewById(R.id.textviewPassword);
        signupview = findViewById(R.id.textViewSignUp);
        signupview.setOnClickListener(this);
        buttonLogin.setOnClickListener(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait....");
        // Making the dialog non-cancellable keeps the user from dismissing it while a request is
        // still pending.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


        // A session kept from an earlier launch bypasses the form and loads the profile
        // immediately.
        if (firebaseAuth.getCurrentUser() != null)
        {
            progressDialog.show();
            final RelativeLayout layMain;
            layMain = findViewById(R.id.layMain);
            // Clears any touch listener on the root layout while the profile loads.
            layMain.setOnTouchListener(null);
            // Keeps the keyboard hidden, since the form is not meant to be used during automatic
            // login.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            databaseReference = FirebaseDatabase.getInstance().getReference("users").child(firebaseAuth.getCurrentUser().getUid());
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    progressDialog.dismiss();
                    // Unlike the login path, the dialog is dismissed before the snapshot is
                    // mapped; both paths dismiss it on every outcome.
                    userInfo = dataSnapshot.getValue(userInfo.class);
                    if (userInfo == null)
                    {
                        Toast.makeText(getApplicationContext(), "User Details Not Found", Toast.LENGTH_LONG).show();
                        return;
                    }

                    Intent intent = new Intent(getApplicationContext(),controlPage.class);
                    intent.putExtra("Users",userInfo);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Make Sure Net Is On", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
}
