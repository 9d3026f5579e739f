package app.core.feature.router;

import app.setup.Callback2;

public final class RouterCallback implements Callback2 {
}
