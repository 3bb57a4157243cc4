package app.configcheck;

/**
 * Plain holder for a repository spec; the arrays are stored as given, not copied.
 */
public class RepoSpec {

    public String name;
    public String path;
    public String branch;
    public String[] includes;
    public String[] excludes;

    /** Create the repository spec on the master branch, without the optional settings */
    public static RepoSpec create(String name, String path, String[] includes, String[] excludes) {

        return createFull(name, path, includes, excludes, null, null, null, null);
    }

    /** Full method used to create the repository spec on the master branch, with the optional settings */
    public static RepoSpec createFull(String name, String path, String[] includes, String[] excludes, String commitMessage, String author, String email, String[] tags) {

        RepoSpec spec = new RepoSpec();
        spec.name = name;
        spec.path = path;
        // Both factories always set the branch to "master".
        spec.branch = "master";
        spec.includes = includes;
        spec.excludes = excludes;

        spec.author = author;
        spec.email = email;
        spec.commitMessage = commitMessage;
        spec.tags = tags;

        return spec;
    }

    public String author;
    public String email;
    public String commitMessage;

    public String[] tags;
}
