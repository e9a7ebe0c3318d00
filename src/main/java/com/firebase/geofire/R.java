package com.firebase.geofire;

public final class R {
}
