package app.verify;

import java.util.List;

/** Something described by tags: a crash by the class names of its throwable and causes. */
public interface TagSource {
    List<String> getTags();
}
