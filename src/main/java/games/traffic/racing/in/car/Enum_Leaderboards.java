/*
 * Pairs each constant with a fixed leaderboard ID string, which getValue returns unchanged.
 */
package games.traffic.racing.in.car;

public enum Enum_Leaderboards {
    Arcade("CgkInLSC6NwCEAIQBA"),
    Rescue1("CgkInLSC6NwCEAIQAg"),
    Rescue2("CgkInLSC6NwCEAIQAw"),
    Rescue3("CgkInLSC6NwCEAIQCw"),
    Rescue4("CgkInLSC6NwCEAIQDA");

    private String value;

    private Enum_Leaderboards(String value)
    {
      this.value = value;
    }

    public String getValue()
    {
      return this.value;
    }

  }
