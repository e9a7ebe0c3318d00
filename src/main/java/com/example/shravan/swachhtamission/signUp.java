/*
 * Runs a sign-up screen that checks the entered name, mobile number, email and password and then
 * creates a Firebase Authentication account. When the account is made, a userInfo record is stored
 * under the new account's uid in the "users" database node. After that the app moves on to
 * MainActivity. onCreate must run first: it binds the views, the auth instance and the database
 * reference, all of which validate and onClick use.
 */
package com.example.shravan.swachhtamission;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class signUp extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the profile built in validate. The database callback reads it later, once account
     * creation has finished.
     */
    private userInfo userInfo ;
    private TextInputEditText textViewEmail, textViewPassword, textViewRePassword, textViewMobile, textViewName;
    private Button buttonSignUp;
    private TextView textViewSignIn;
    private ProgressDialog progressDialog;
    private DatabaseReference myRef;
    private FirebaseAuth mAuth ;
    private int error = 0 ;

    /**
     * Checks every field instead of stopping at the first blank one, so all empty fields show
     * their errors together. Returns true only when none of them is empty.
     */
    private boolean checkForNullValues(String name, String mobile,String password,String rePassword, String email){
        int errors = 0;
        if(TextUtils.isEmpty(name)){
            textViewName.setError("Please Enter your Full Name");
            errors+=1;
        }

        if(TextUtils.isEmpty(email)){
            textViewEmail.setError("Please Enter your Email Address");
            errors+=1;
        }

        if(TextUtils.isEmpty(password)){
            textViewPassword.setError("Please Enter your Password");
            errors+=1;
        }
        if(TextUtils.isEmpty(rePassword)){
            textViewRePassword.setError("Please Re-Enter your Password");
            errors+=1;
        }
        if(TextUtils.isEmpty(mobile)){
            textViewMobile.setError("Please Enter your Mobile Number");
            errors+=1;
        }
        if(errors == 0){
            return true;
        }
        else return false;
    }

    private void validate(){

        String password, rePassword, email , name;

        name = textViewName.getText().toString().trim();
        String mobile = textViewMobile.getText().toString().trim();
        password = textViewPassword.getText().toString().trim();
        rePassword = textViewRePassword.getText().toString().trim();
        email = textViewEmail.getText().toString().trim();


        // Empty fields are checked first. After that, each format check sets a single error and
        // returns, so only the first failing rule is reported.
        if(checkForNullValues(name,mobile,password,rePassword,email) == false)
            return;
        if(Patterns.EMAIL_ADDRESS.matcher(email).matches() == false) {
            textViewEmail.setError("Enter a valid Email Address");
            return;
        }
        // The password is already trimmed, so this is its plain length. For example, "abc12" has 5
        // characters and is rejected, while "abc123" passes.
        if(TextUtils.getTrimmedLength(password) < 6){
            textViewPassword.setError("Password must be atleast of length 6");
            return;
        }
        if(password.equals(rePassword) == false){
            textViewRePassword.setError("Passwords dont match");
            return;
        }
        // Only a minimum is enforced. "12345" (length 5) is rejected, but any length of 10 or more
        // is accepted.
        if(TextUtils.getTrimmedLength(mobile) < 10){
            textViewMobile.setError("Enter a 10 digit number");
            return;
        }
        // The password is not part of this record. Only name, email and mobile are saved to the
        // database.
        userInfo = new userInfo(name,email,mobile);
        progressDialog.setTitle("Connecting To Server");
        progressDialog.setMessage("Checking if User already exists");
        progressDialog.show();
        // Passing the activity ties the listener to its lifecycle, so the callback runs on the
        // main thread while the screen is active.
        mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(
                this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            progressDialog.setMessage("Saving Your Details into server ");
                            // A successful create also signs the new user in, so getCurrentUser
                            // returns that account here. Its uid becomes the child key under
                            // "users".
                            myRef.child(mAuth.getCurrentUser().getUid()).setValue(userInfo, new DatabaseReference.CompletionListener() {
                                @Override
                                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                    Log.d("NOW",String.valueOf(databaseError));
                                    if (databaseError == null) {
                                        progressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "Account Created Login Now", Toast.LENGTH_LONG).show();
                                        // Reuses the sign-in click path, which closes this screen
                                        // and opens MainActivity.
                                        onClick(textViewSignIn);
                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "Make Sure Net Is On", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else{
                            // Every failed creation task ends here and shows the same message,
                            // whatever the reason for the failure.
                            progressDialog.dismiss();
                            Toast.makeText(signUp.this, "User already exists", Toast.LENGTH_LONG).show();
                        }

                    }
                });

    }

    @Override
    public void onClick(View view){
        if(view == textViewSignIn){
            Intent intent=new Intent(this,MainActivity.class);
            // Finishing before starting MainActivity takes this screen off the back stack, so Back
            // does not return to the sign-up form.
            finish();
            startActivity(intent);
        }
        if(view == buttonSignUp){
            // All checks and the network calls start here. The click listener is set on only these
            // two views in onCreate.
            validate();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuth = FirebaseAuth.getInstance();
        setContentView(R.layout.activity_sign_up);
        buttonSignUp = findViewById(R.id.buttonSignUp);
        textViewSignIn = findViewById(R.id.textViewSignIn);
        textViewMobile = findViewById(R.id.textViewMobile);
        textViewName = findViewById(R.id.textViewName);
        textViewEmail = findViewById(R.id.textViewEmail);
        textViewPassword = findViewById(R.id.textViewPassword);
        textViewRePassword = findViewById(R.id.textViewRePassword);
        // A single dialog is reused across attempts. Every callback path dismisses it.
        progressDialog = new ProgressDialog(this);
        textViewSignIn.setOnClickListener(this);
        buttonSignUp.setOnClickListener(this);
        // This reference points at the "users" node, and each account's data is written one level
        // below it.
        myRef = FirebaseDatabase.getInstance().getReference("users");




    }

}
